package com.valretec.musicplayer.ui.components.button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valretec.musicplayer.R
import com.valretec.musicplayer.ui.theme.red

/**
 * The create-playlist button; it shows its text only while expanded, and is named by it always.
 */
@Composable
fun ExpandableFAB(expanded: Boolean, onClick: () -> Unit) {
    val title = stringResource(R.string.create_playlist)
    ExtendedFloatingActionButton(
        text = { Text(title) },
        icon = { Icon(Icons.Rounded.Add, contentDescription = null) },
        onClick = onClick,
        modifier = Modifier.semantics { contentDescription = title },
        expanded = expanded,
        containerColor = red,
        contentColor = Color.White
    )
}
