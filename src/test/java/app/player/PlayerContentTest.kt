/*
 * Drives the player overlay on top of MusicScreen with a real PlayerState. Before each test the
 * track list loads from the app's own view model and its first track is tapped. The tests then
 * check that the UI's controls reach the underlying player and that the UI state mirrors it.
 */
package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.compose.VelroViaTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.velrovia.app.TestApp
import ru.velrovia.app.ui.screen.music.MusicScreen
import ru.velrovia.app.ui.screen.music.MusicViewModel

/** The open player over the track list, as the main screen shows them, playing a tapped track. */
@RunWith(RobolectricTestRunner::class)
class PlayerContentTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var state: PlayerState
    /**
     * The player is non-null once a track plays; the !! throws if a test reads it before then.
     */
    private val player get() = state.player!!
    /**
     * Matches every node that exposes a progress range, which is how sliders report themselves.
     * The tests index by order: the seek slider comes first and the volume slider second.
     */
    private val sliders = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    @Before
    fun playTheFirstTrack() {
        // A fresh PlayerState for each test, built on the Robolectric application context.
        state = PlayerState(ApplicationProvider.getApplicationContext())
        // Taken from the same view-model component hiltViewModel() uses in the app, so the track
        // list comes from the StubServer backend.
        val music = TestApp.viewModels().musicViewModelProvider.get() as MusicViewModel
        compose.setContent {
            VelroViaTheme {
                // The Box stacks the player over the list, as the main screen does.
                Box {
                    MusicScreen(state, music)
                    PlayerContent(state)
                }
            }
        }
        // The track must be listed before it can be tapped, so this waits up to 10 s for its row.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Утренний тон").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Утренний тон").performClick()
    }

    /** The player has read the track's length (6 s). */
    private fun waitForTheTrack() =
        compose.waitUntil(10_000) { compose.onAllNodesWithText("0:06").fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun pauseAndPlayDriveThePlayer() {
        // Tapping the track starts playback, so playWhenReady is already true here.
        assertTrue(player.playWhenReady)
        compose.onNodeWithContentDescription("Pause").performClick()
        assertFalse(player.playWhenReady)
        // Neither track row shows "Играет" any more.
        compose.onAllNodesWithContentDescription("Воспроизвести").assertCountEquals(2)

        // After pausing, the button's content description changes to Play.
        compose.onNodeWithContentDescription("Play").performClick()
        assertTrue(player.playWhenReady)
    }

    @Test
    fun seekSliderMovesThePlayerAndTheTime() {
        waitForTheTrack()
        // Clicking the middle of a 6 s track's seek slider should land near 3000 ms. The 300 ms
        // tolerance absorbs slider rounding and any playback since the click.
        compose.onAllNodes(sliders)[0].performTouchInput { click(percentOffset(0.5f, 0.5f)) }
        compose.waitForIdle()
        assertEquals(3000.0, player.currentPosition.toDouble(), 300.0)
        // state.position is in seconds, so currentPosition is divided by 1000: 3000 ms becomes
        // 3.0, which must match within 0.2.
        assertEquals(player.currentPosition / 1000f, state.position, 0.2f)
    }

    @Test
    fun volumeSliderSetsThePlayersVolume() {
        waitForTheTrack()
        // A click 30% of the way along the volume slider should set the volume to about 0.3,
        // within 0.1.
        compose.onAllNodes(sliders)[1].performTouchInput { click(percentOffset(0.3f, 0.5f)) }
        compose.waitForIdle()
        assertEquals(0.3f, player.volume, 0.1f)
        // The UI's volume and the player's volume must agree almost exactly.
        assertEquals(state.volume, player.volume, 0.001f)
    }
}
