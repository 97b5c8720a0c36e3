package app.remote

import app.player.MusicTrack
import ru.velrovia.app.data.api.VelroViaApi

/**
 * Music tracks, as the player's tracks (a missing artist becomes "").
 */
class MusicRepository(private val api: VelroViaApi) {

    suspend fun fetchMusicTracks(): Result<List<MusicTrack>> =
        apiResult { api.getMusicTracks() }.map { response ->
            response.tracks.map { MusicTrack(it.id, it.title, it.artist ?: "", it.coverUrl, it.audioUrl) }
        }
}
