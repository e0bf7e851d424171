/*
 * Fills the exoPlayer and mediaSource fields of an existing MusicService instead of constructing
 * one. create stores the two providers, and injectMembers draws one value from each and assigns it
 * through the static injectors. Those injectors can also be called directly with objects the
 * caller already holds.
 */
package com.valretec.musicplayer.service;

import com.valretec.musicplayer.mediasource.MediaSource;
import com.google.android.exoplayer2.ExoPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<MediaSource> mediaSourceProvider;

  public MusicService_MembersInjector(Provider<ExoPlayer> exoPlayerProvider,
      Provider<MediaSource> mediaSourceProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.mediaSourceProvider = mediaSourceProvider;
  }

  public static MembersInjector<MusicService> create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<MediaSource> mediaSourceProvider) {
    return new MusicService_MembersInjector(exoPlayerProvider, mediaSourceProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // ExoPlayer is assigned before MediaSource, and each get call may return a new or a shared
    // object, depending on the provider.
    injectExoPlayer(instance, exoPlayerProvider.get());
    injectMediaSource(instance, mediaSourceProvider.get());
  }

  public static void injectExoPlayer(MusicService instance, ExoPlayer exoPlayer) {
    instance.exoPlayer = exoPlayer;
  }

  public static void injectMediaSource(MusicService instance, MediaSource mediaSource) {
    instance.mediaSource = mediaSource;
  }
}
