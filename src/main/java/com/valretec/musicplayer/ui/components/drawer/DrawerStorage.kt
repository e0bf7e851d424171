/*
 * Builds the drawer's storage section: a heading, a line comparing audio size with total capacity,
 * a gradient bar showing that same ratio, and a line of used and available space. Sizes come from
 * the track view model and the storage utilities, and are formatted with the current context.
 */
package com.valretec.musicplayer.ui.components.drawer

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.util.formatFileSize
import com.valretec.musicplayer.util.totalMemorySize
import com.valretec.musicplayer.util.usedSize
import com.valretec.musicplayer.util.availableSize

@Composable
fun DrawerStorage() {
    val trackVM = ViewModelProvider.track
    val context = LocalContext.current

    // The bar and the first size line use the audio-files size, while the last line reports
    // overall used space, so the two lines show different quantities.
    val userStorage   = usedSize
    val sizeAudio     = trackVM.tracksMemorySize
    val totalCapacity = totalMemorySize

    val textPadding = Modifier.padding(start = 16.dp, end = 16.dp)

    DrawerText(
        modifier  = textPadding,
        text      = stringResource(R.string.storage)
    )
    SpacerDivider(
        isSpacerInsteadOfDivider = true
    )
    DrawerText(
        modifier  = textPadding,
        text      = "${formatFileSize(sizeAudio, context)} " +
                "${stringResource(R.string.of)} " +
                "${formatFileSize(totalCapacity, context)} " +
                stringResource(R.string.used_w_audio),
        fontSize  = 12.sp
    )
    SpacerDivider(
        isSpacerInsteadOfDivider = true,
        padding = 8.dp
    )
    // The bar fill is audio size over total capacity; for example, 2 GB of 64 GB fills about 3
    // percent of the bar.
    StorageBar(
        value = sizeAudio.toFloat(),
        maxValue = totalCapacity.toFloat()
    )
    SpacerDivider(
        isSpacerInsteadOfDivider = true,
        padding = 8.dp
    )
    // Available space is read directly from its own value rather than computed as total minus
    // used.
    DrawerText(
        modifier  = textPadding,
        text      = "${formatFileSize(userStorage, context)} " +
                "${stringResource(R.string.used)}" +
                " • ${formatFileSize(availableSize, context)} " +
                stringResource(R.string.available),
        fontSize  = 12.sp
    )
}
