/*
 * Supplies AdMobInterstitial objects to Dagger. create returns one shared factory, built lazily in
 * InstanceHolder, while get and newInstance construct a new AdMobInterstitial on each call.
 */
package com.valretec.musicplayer.util;

import dagger.internal.Factory;

public final class AdMobInterstitial_Factory implements Factory<AdMobInterstitial> {
  @Override
  public AdMobInterstitial get() {
    return newInstance();
  }

  public static AdMobInterstitial_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdMobInterstitial newInstance() {
    return new AdMobInterstitial();
  }

  private static final class InstanceHolder {
    private static final AdMobInterstitial_Factory INSTANCE = new AdMobInterstitial_Factory();
  }
}
