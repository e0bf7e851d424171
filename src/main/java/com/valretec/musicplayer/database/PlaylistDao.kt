/*
 * Room access to playlists and the rows linking them to tracks; the full set is observed as
 * LiveData of playlists joined with their tracks.
 */
package com.valretec.musicplayer.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valretec.musicplayer.model.TrackPlaylist
import com.valretec.musicplayer.model.playlist.Playlist
import com.valretec.musicplayer.model.playlist.PlaylistTrackCrossRef
import com.valretec.musicplayer.model.playlist.PlaylistWithTracks

@Dao
interface PlaylistDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlaylist(playlist: Playlist)

    /**
     * Inserts the link row and the track row together; IGNORE silently skips any row whose key
     * already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTrack(playlistTrackCrossRef: PlaylistTrackCrossRef, track: TrackPlaylist)

    @Delete
    suspend fun deleteTrack(playlistTrackCrossRef: PlaylistTrackCrossRef)

    @Delete
    suspend fun deleteTracks(playlistTracks: List<PlaylistTrackCrossRef>)

    @Delete
    suspend fun deletePlaylist(playlist: Playlist)

    /**
     * The transaction keeps Room's playlist query and its follow-up track query consistent with
     * each other.
     */
    @Transaction
    @Query("SELECT *  FROM playlists")
    fun getPlaylistsWithTracks(): LiveData<List<PlaylistWithTracks>>
}
