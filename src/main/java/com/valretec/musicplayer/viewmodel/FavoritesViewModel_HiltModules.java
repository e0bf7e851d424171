/*
 * Registers FavoritesViewModel through two Dagger modules. BindsModule puts the view model into a
 * multibound map of ViewModel, keyed by its fully qualified class name. KeyModule adds that same
 * name to a multibound set of strings.
 */
package com.valretec.musicplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoritesViewModel_HiltModules {
  private FavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valretec.musicplayer.viewmodel.FavoritesViewModel")
    public abstract ViewModel binds(FavoritesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valretec.musicplayer.viewmodel.FavoritesViewModel";
    }
  }
}
