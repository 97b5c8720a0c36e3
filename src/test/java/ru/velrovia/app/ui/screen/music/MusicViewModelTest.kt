/*
 * Loads the music view model, waits until it leaves the loading state and checks that the
 * catalogue arrives as player tracks with the expected titles, a single artist and audio URLs.
 */
package ru.velrovia.app.ui.screen.music

import app.player.MusicTrack
import app.ui.music.MusicLoading
import app.ui.music.MusicSuccess
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.TestApp.await

@RunWith(RobolectricTestRunner::class)
class MusicViewModelTest {
    @Test
    fun tracksOfTheCatalogueLoadAsPlayerTracks() {
        val music = TestApp.viewModels().musicViewModelProvider.get() as MusicViewModel
        // The cast fails the test if loading ends in any state other than success.
        val tracks = (music.music.await { it !is MusicLoading } as MusicSuccess).tracks.map { it as MusicTrack }
        assertEquals(setOf("Утренний тон", "Вечерний тон"), tracks.map { it.title }.toSet())
        assert(tracks.all { it.artist == "Генератор" && it.audioUrl.isNotEmpty() })
    }
}
