/*
 * Declares the hook through which a MainActivity instance receives its injected members.
 */
package com.valretec.musicplayer.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
