/*
 * Test fixtures: a fixed track list, a JUnit rule that prepares the device for each test, and a
 * WAV writer. MediaStoreRule.before registers MediaStoreProvider for the media authority and
 * writes one tone file per track, inserting a row that points at it. It then reports storage
 * figures, optionally grants the audio permission, resets shuffle and repeat in the settings and
 * optionally creates MusicService, which after destroys. The rule has to run before the activity
 * or service reads the media store, which is why the tests chain it outside the compose rule.
 */
package com.valretec.musicplayer

import android.app.Application
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import androidx.test.core.app.ApplicationProvider
import com.valretec.musicplayer.repositories.SettingsRepository
import com.valretec.musicplayer.service.MusicService
import com.valretec.musicplayer.stubs.MediaStoreProvider
import com.valretec.musicplayer.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowStatFs
import java.io.DataOutputStream
import java.io.File
import kotlin.math.sin

/**
 * One row of metadata; durationMs sets both the DURATION column and the length of the tone that is
 * written.
 */
class TestTrack(
    val title: String,
    val artist: String,
    val album: String,
    val genre: String,
    val folder: String,
    val durationMs: Long
)

/**
 * Four tracks over three artists, two albums, three genres and two folders; long enough that none
 * ends during a test.
 */
val TRACKS = listOf(
    TestTrack("Morning Light", "Alba", "Dawn", "Jazz", "Music", 60_000),
    TestTrack("Night Drive", "Bruno", "Roads", "Rock", "Downloads", 40_000),
    TestTrack("City Rain", "Alba", "Dawn", "Jazz", "Music", 80_000),
    TestTrack("Blue Hour", "Cleo", "Roads", "Pop", "Music", 20_000)
)

/**
 * Registers the media store stand-in, fills it with short tone files, and, as a user who granted
 * it would, gives the app the audio permission, all before the activity starts.
 */
class MediaStoreRule(
    private val tracks: List<TestTrack> = TRACKS,
    private val grantPermission: Boolean = true,
    private val startService: Boolean = false
) : ExternalResource() {
    private var serviceController: ServiceController<MusicService>? = null
    /**
     * Null until before runs, and null throughout when startService is false.
     */
    val service get() = serviceController?.get()
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Registers the provider for MediaStore.AUTHORITY, so contentResolver calls on media URIs
        // reach its in-memory table.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        tracks.forEachIndexed { index, track ->
            val file = File(app.filesDir, "track$index.wav")
            // Written before the insert, so file.length() below sees the finished file.
            writeTone(file, track.durationMs)
            // SIZE is the file length times index + 1: the second track, 40 s at 4000 Hz, is
            // 320044 bytes and so reports 640088.
            app.contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValuesOf(
                    MediaStore.Audio.Media.TITLE to track.title,
                    MediaStore.Audio.Media.ARTIST to track.artist,
                    MediaStore.Audio.Media.ALBUM to track.album,
                    MediaStore.Audio.Media.GENRE to track.genre,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME to track.folder,
                    MediaStore.Audio.Media.DURATION to track.durationMs,
                    MediaStore.Audio.Media.SIZE to file.length() * (index + 1),
                    MediaStore.Audio.Media.DATA to file.path
                )
            )
        }
        // Gives the data directory 1000 blocks, 400 free and 400 available, for code that reads
        // storage figures through StatFs.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400)
        // Skipped when grantPermission is false, which PermissionTest uses to reach the permission
        // screen.
        if (grantPermission) shadowOf(app).grantPermissions(MainActivity.AUDIO_PERMISSION)
        // The settings' store is one per process: a new device starts with shuffle off and repeat all.
        val settings = SettingsRepository(app)
        runBlocking {
            // Each toggle runs only when the stored value differs, so every test starts with
            // shuffle off and repeat not 1, whatever an earlier test saved.
            if (settings.shuffleModeEnabledFlow.first()) settings.toggleShuffleMode()
            if (settings.repeatOneTrackFlow.first() == 1) settings.toggleRepeatMode()
        }
        // Robolectric records the activity's startService without creating the service.
        if (startService) serviceController = Robolectric.buildService(MusicService::class.java).create()
    }

    /** Releases the player, whose thread would otherwise post into the next test. */
    override fun after() {
        // Does nothing when no service was created.
        serviceController?.destroy()
    }
}

/** A mono 16-bit WAV file of a 440 Hz tone. */
fun writeTone(file: File, durationMs: Long, rate: Int = 4000) {
    // Samples at the given rate: 60000 ms at 4000 Hz gives 240000 samples, or 480000 data bytes.
    val samples = (rate * durationMs / 1000).toInt()
    DataOutputStream(file.outputStream().buffered()).use { out ->
        fun int(value: Int) = out.writeInt(Integer.reverseBytes(value))
        fun short(value: Int) = out.writeShort(java.lang.Short.reverseBytes(value.toShort()).toInt())
        // The RIFF size is 36 plus the data bytes: the header that follows this field plus the
        // samples.
        out.writeBytes("RIFF"); int(36 + samples * 2); out.writeBytes("WAVEfmt ")
        // A 16-byte fmt chunk: PCM format 1, one channel, the sample rate, a byte rate of rate *
        // 2, block align 2 and 16 bits per sample.
        int(16); short(1); short(1); int(rate); int(rate * 2); short(2); short(16)
        out.writeBytes("data"); int(samples * 2)
        // An amplitude of 8000 stays well inside the 16-bit range.
        repeat(samples) { short((sin(2 * Math.PI * 440 * it / rate) * 8000).toInt()) }
    }
}
