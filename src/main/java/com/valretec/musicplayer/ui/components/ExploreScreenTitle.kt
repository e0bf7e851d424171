package com.valretec.musicplayer.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.ui.theme.gray900

@Composable
fun ExploreScreenTitle(titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        color = if (isSystemInDarkTheme()) Color.White else gray900,
        style = MaterialTheme.typography.h6
    )
}
