package com.valretec.musicplayer.common

import androidx.compose.runtime.Composable
import com.valretec.musicplayer.viewmodel.FavoritesViewModel
import com.valretec.musicplayer.viewmodel.PlayerViewModel
import com.valretec.musicplayer.viewmodel.PlaylistViewModel
import com.valretec.musicplayer.viewmodel.SettingsViewModel
import com.valretec.musicplayer.viewmodel.TrackViewModel

/**
 * Each getter reads a CompositionLocal, so it can only be called during composition and returns
 * whatever the nearest enclosing provider supplies.
 */
object ViewModelProvider {

    val track: TrackViewModel
        @Composable get() = LocalTrackViewModel.current

    val favorites: FavoritesViewModel
        @Composable get() = LocalFavoritesViewModel.current

    val playlist: PlaylistViewModel
        @Composable get() = LocalPlaylistViewModel.current

    val player: PlayerViewModel
        @Composable get() = LocalPlayerViewModel.current

    val settings: SettingsViewModel
        @Composable get() = LocalSettingsViewModel.current

}
