package com.valretec.musicplayer.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.valretec.musicplayer.main.App
import com.valretec.musicplayer.service.MusicService
import com.valretec.musicplayer.ui.mainnav.MusicPlayerApp
import com.valretec.musicplayer.ui.theme.MusicPlayerTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the permission screen until the audio-read permission is granted, then the player, whose
 * service it starts.
 */
@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    private var isPermissionGranted by mutableStateOf(false)

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        isPermissionGranted = it
        if (it) startMusicService()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as App).component.viewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).component.injectMainActivity(this)
        isPermissionGranted =
            ContextCompat.checkSelfPermission(this, AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED
        if (isPermissionGranted) startMusicService()
        setContent {
            if (isPermissionGranted) {
                MusicPlayerTheme { MusicPlayerApp() }
            } else {
                PermissionsScreen(onClick = { permissionLauncher.launch(AUDIO_PERMISSION) })
            }
        }
    }

    private fun startMusicService() {
        startService(Intent(this, MusicService::class.java))
    }

    companion object {
        val AUDIO_PERMISSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_AUDIO
        else
            Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
