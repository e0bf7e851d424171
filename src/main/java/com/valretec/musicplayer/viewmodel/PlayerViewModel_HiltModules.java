/*
 * Registers PlayerViewModel with Dagger multibindings. BindsModule maps the view model, as a
 * ViewModel, under its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package com.valretec.musicplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valretec.musicplayer.viewmodel.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valretec.musicplayer.viewmodel.PlayerViewModel";
    }
  }
}
