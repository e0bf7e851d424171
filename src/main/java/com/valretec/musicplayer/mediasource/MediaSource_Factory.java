/*
 * Supplies MediaSource objects to Dagger without any dependencies: create hands back one shared
 * factory, while get and newInstance build a fresh MediaSource on every call.
 */
package com.valretec.musicplayer.mediasource;

import dagger.internal.Factory;

public final class MediaSource_Factory implements Factory<MediaSource> {
  @Override
  public MediaSource get() {
    return newInstance();
  }

  public static MediaSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaSource newInstance() {
    return new MediaSource();
  }

  private static final class InstanceHolder {
    private static final MediaSource_Factory INSTANCE = new MediaSource_Factory();
  }
}
