/*
 * Declares the hook through which a MusicService instance receives its injected members.
 */
package com.valretec.musicplayer.service;

public interface MusicService_GeneratedInjector {
  void injectMusicService(MusicService musicService);
}
