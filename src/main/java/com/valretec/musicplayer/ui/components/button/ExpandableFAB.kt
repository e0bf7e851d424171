package com.valretec.musicplayer.ui.components.button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.valretec.musicplayer.R
import com.valretec.musicplayer.ui.theme.red

/**
 * The create-playlist button; it shows its text only while expanded.
 */
@Composable
fun ExpandableFAB(expanded: Boolean, updateAct: () -> Unit) {
    ExtendedFloatingActionButton(
        text = { Text(stringResource(R.string.create_playlist)) },
        icon = { Icon(Icons.Rounded.Add, contentDescription = null) },
        onClick = updateAct,
        expanded = expanded,
        containerColor = red,
        contentColor = Color.White
    )
}
