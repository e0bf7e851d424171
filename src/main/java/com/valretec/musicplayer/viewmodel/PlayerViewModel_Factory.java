/*
 * Builds PlayerViewModel objects for Dagger from two providers, one for the Application and one
 * for MediaSource. create stores the providers, get pulls a value from each in that order, and
 * newInstance passes both to the PlayerViewModel constructor. Callers can also use newInstance
 * directly with objects they already hold.
 */
package com.valretec.musicplayer.viewmodel;

import android.app.Application;

import com.valretec.musicplayer.mediasource.MediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MediaSource> mediaSourceProvider;

  public PlayerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<MediaSource> mediaSourceProvider) {
    this.applicationProvider = applicationProvider;
    this.mediaSourceProvider = mediaSourceProvider;
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(applicationProvider.get(), mediaSourceProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<MediaSource> mediaSourceProvider) {
    return new PlayerViewModel_Factory(applicationProvider, mediaSourceProvider);
  }

  public static PlayerViewModel newInstance(Application application, MediaSource mediaSource) {
    return new PlayerViewModel(application, mediaSource);
  }
}
