package com.valretec.musicplayer.di

import android.content.Context
import androidx.room.Room
import com.valretec.musicplayer.database.FavoriteDao
import com.valretec.musicplayer.database.MusicDatabase
import com.valretec.musicplayer.database.PlaylistDao
import com.valretec.musicplayer.mediasource.MediaSource
import com.valretec.musicplayer.util.AdMobInterstitial
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideMusicDatabase(@ApplicationContext context: Context): MusicDatabase {
        // Built with the application context, so it is not tied to any activity's lifetime. No
        // migrations are kept, so a database of an earlier version is dropped and made anew.
        return Room.databaseBuilder(
            context,
            MusicDatabase::class.java,
            "music_player_db"
        ).fallbackToDestructiveMigration(dropAllTables = true).build()
    }

    /**
     * Both DAOs come from the one singleton database.
     */
    @Provides
    @Singleton
    fun provideFavoriteDAO(db: MusicDatabase): FavoriteDao = db.favoriteDAO

    @Provides
    @Singleton
    fun providePlaylistDAO(db: MusicDatabase): PlaylistDao = db.playlistDAO

    /**
     * Singleton, so every injection site shares the same MediaSource and its Compose state.
     */
    @Provides
    @Singleton
    fun provideMediaSource(): MediaSource = MediaSource()

    @Provides
    @Singleton
    fun provideAdMobInterstitial(): AdMobInterstitial = AdMobInterstitial()

}
