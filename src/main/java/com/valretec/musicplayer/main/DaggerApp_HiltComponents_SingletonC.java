package com.valretec.musicplayer.main;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.valretec.musicplayer.database.FavoriteDao;
import com.valretec.musicplayer.database.MusicDatabase;
import com.valretec.musicplayer.database.PlaylistDao;
import com.valretec.musicplayer.di.AppModule;
import com.valretec.musicplayer.di.ServiceModule;
import com.valretec.musicplayer.mediasource.MediaSource;
import com.valretec.musicplayer.repositories.FavoritesRepository;
import com.valretec.musicplayer.repositories.FavoritesRepository_Factory;
import com.valretec.musicplayer.repositories.PlaylistRepository;
import com.valretec.musicplayer.service.MusicService;
import com.valretec.musicplayer.service.MusicService_GeneratedInjector;
import com.valretec.musicplayer.service.MusicService_MembersInjector;
import com.valretec.musicplayer.ui.MainActivity;
import com.valretec.musicplayer.ui.MainActivity_GeneratedInjector;
import com.valretec.musicplayer.viewmodel.FavoritesViewModel;
import com.valretec.musicplayer.viewmodel.FavoritesViewModel_HiltModules;
import com.valretec.musicplayer.viewmodel.PlayerViewModel_Factory;
import com.valretec.musicplayer.viewmodel.PlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.valretec.musicplayer.viewmodel.PlaylistViewModel;
import com.valretec.musicplayer.viewmodel.PlaylistViewModel_HiltModules;

import dagger.internal.DoubleCheck;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The singleton component that Hilt's processor would generate: it holds the AppModule and
 * ServiceModule bindings, injects the entry points and builds the Hilt view models by key.
 */
public final class DaggerApp_HiltComponents_SingletonC implements MusicService_GeneratedInjector,
    MainActivity_GeneratedInjector {
  private final Application application;

  private final Provider<MusicDatabase> provideMusicDatabaseProvider;

  private final Provider<FavoriteDao> provideFavoriteDAOProvider;

  private final Provider<PlaylistDao> providePlaylistDAOProvider;

  private final Provider<MediaSource> provideMediaSourceProvider;

  private final Provider<ExoPlayer> provideExoPlayerProvider;

  private final Map<String, Provider<? extends ViewModel>> hiltViewModelProviders = new HashMap<>();

  public DaggerApp_HiltComponents_SingletonC(Application application) {
    this.application = application;
    this.provideMusicDatabaseProvider = DoubleCheck.provider(
        () -> AppModule.INSTANCE.provideMusicDatabase(application));
    this.provideFavoriteDAOProvider = DoubleCheck.provider(
        () -> AppModule.INSTANCE.provideFavoriteDAO(provideMusicDatabaseProvider.get()));
    this.providePlaylistDAOProvider = DoubleCheck.provider(
        () -> AppModule.INSTANCE.providePlaylistDAO(provideMusicDatabaseProvider.get()));
    this.provideMediaSourceProvider = DoubleCheck.provider(AppModule.INSTANCE::provideMediaSource);
    this.provideExoPlayerProvider = () -> ServiceModule.INSTANCE.provideExoPlayer(application,
        ServiceModule.INSTANCE.provideAudioAttributes());
    Provider<FavoritesRepository> favoritesRepositoryProvider =
        FavoritesRepository_Factory.create(provideFavoriteDAOProvider);
    hiltViewModelProviders.put(FavoritesViewModel_HiltModules.KeyModule.provide(),
        () -> new FavoritesViewModel(favoritesRepositoryProvider.get()));
    hiltViewModelProviders.put(PlaylistViewModel_HiltModules.KeyModule.provide(),
        () -> new PlaylistViewModel(new PlaylistRepository(providePlaylistDAOProvider.get())));
    hiltViewModelProviders.put(PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
        PlayerViewModel_Factory.create(() -> application, provideMediaSourceProvider));
  }

  @Override
  public void injectMusicService(MusicService musicService) {
    MusicService_MembersInjector.injectExoPlayer(musicService, provideExoPlayerProvider.get());
    MusicService_MembersInjector.injectMediaSource(musicService, provideMediaSourceProvider.get());
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
  }

  /**
   * Builds the view models the Hilt modules name through their providers, and the others as plain
   * AndroidViewModels.
   */
  public ViewModelProvider.Factory viewModelFactory() {
    return new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<? extends ViewModel> provider = hiltViewModelProviders.get(modelClass.getName());
        if (provider != null) {
          return (T) provider.get();
        }
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass);
      }
    };
  }
}
