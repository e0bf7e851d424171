/*
 * Builds FavoritesRepository objects for Dagger by taking a FavoriteDao from the injected provider
 * each time get is called and passing it to the repository constructor.
 */
package com.valretec.musicplayer.repositories;

import com.valretec.musicplayer.database.FavoriteDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesRepository_Factory implements Factory<FavoritesRepository> {
  private final Provider<FavoriteDao> favoriteDaoProvider;

  public FavoritesRepository_Factory(Provider<FavoriteDao> favoriteDaoProvider) {
    this.favoriteDaoProvider = favoriteDaoProvider;
  }

  @Override
  public FavoritesRepository get() {
    // The provider is asked on every call, so whether repositories share one DAO depends on how
    // that provider is scoped.
    return newInstance(favoriteDaoProvider.get());
  }

  public static FavoritesRepository_Factory create(Provider<FavoriteDao> favoriteDaoProvider) {
    return new FavoritesRepository_Factory(favoriteDaoProvider);
  }

  public static FavoritesRepository newInstance(FavoriteDao favoriteDao) {
    return new FavoritesRepository(favoriteDao);
  }
}
