/*
 * Gets the app's five view models once near the root of the composition and publishes them as
 * composition locals, which ViewModelProvider then reads through composable getters.
 * InitViewModels must wrap any composable that touches ViewModelProvider; otherwise reading a
 * local runs its default lambda, which calls error and throws IllegalStateException.
 */
package com.valretec.musicplayer.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valretec.musicplayer.viewmodel.FavoritesViewModel
import com.valretec.musicplayer.viewmodel.PlayerViewModel
import com.valretec.musicplayer.viewmodel.PlaylistViewModel
import com.valretec.musicplayer.viewmodel.SettingsViewModel
import com.valretec.musicplayer.viewmodel.TrackViewModel

/**
 * These are static locals, so a new value would recompose the whole provided subtree. This cost
 * does not arise while the owner keeps returning the same instances.
 */
val LocalTrackViewModel = staticCompositionLocalOf<TrackViewModel> { error("No TrackViewModel provided") }
val LocalFavoritesViewModel = staticCompositionLocalOf<FavoritesViewModel> { error("No FavoritesViewModel provided") }
val LocalPlaylistViewModel = staticCompositionLocalOf<PlaylistViewModel> { error("No PlaylistViewModel provided") }
val LocalPlayerViewModel = staticCompositionLocalOf<PlayerViewModel> { error("No PlayerViewModel provided") }
val LocalSettingsViewModel = staticCompositionLocalOf<SettingsViewModel> { error("No SettingsViewModel provided") }

@Composable
fun InitViewModels(content: @Composable () -> Unit) {
    // viewModel() resolves against the nearest ViewModelStoreOwner, so these instances outlive
    // configuration changes and every screen below this call shares them.
    val trackViewModel = viewModel<TrackViewModel>()
    val favoriteViewModel = viewModel<FavoritesViewModel>()
    val playlistViewModel = viewModel<PlaylistViewModel>()
    val playerViewModel = viewModel<PlayerViewModel>()
    val settingsViewModel  = viewModel<SettingsViewModel>()

    CompositionLocalProvider(
        LocalTrackViewModel provides trackViewModel,
        LocalFavoritesViewModel provides favoriteViewModel,
        LocalPlaylistViewModel provides playlistViewModel,
        LocalPlayerViewModel provides playerViewModel,
        LocalSettingsViewModel provides settingsViewModel
    ) {
        content()
    }
}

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
