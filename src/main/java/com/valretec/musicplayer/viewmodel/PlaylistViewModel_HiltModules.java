/*
 * Registers PlaylistViewModel with Dagger multibindings. BindsModule enters it into a map of
 * ViewModel under its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings, so both keys match.
 */
package com.valretec.musicplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistViewModel_HiltModules {
  private PlaylistViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valretec.musicplayer.viewmodel.PlaylistViewModel")
    public abstract ViewModel binds(PlaylistViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valretec.musicplayer.viewmodel.PlaylistViewModel";
    }
  }
}
