/*
 * Lays out a themed screen whose only control is a full-width "Request permission" button in the
 * Scaffold's bottom bar. Clicks go straight to onClick, which by default, and in the preview, does
 * nothing.
 */
package com.valretec.musicplayer.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valretec.musicplayer.ui.theme.MusicPlayerTheme

@Preview
@Composable
fun PermissionsScreenPreview(){
    MusicPlayerTheme {
        PermissionsScreen()
    }
}

@Composable
fun PermissionsScreen(onClick: () -> Unit = {}) {
    MusicPlayerTheme {
        // The content slot is empty, so everything above the button stays blank.
        Scaffold(
            content = {

            },
            bottomBar = {
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "Request permission")
                }
            }
        )
    }
}
