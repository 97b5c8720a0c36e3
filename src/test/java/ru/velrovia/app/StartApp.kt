/*
 * Starts StubServer, launches the real MainActivity against it, and once any text is shown prints
 * every text on screen. It then draws the window into a bitmap and saves it as
 * target/screenshot.png.
 */
package ru.velrovia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import velrovia.stub.StubServer

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`, left out of the plain test run):
 * starts the backend stand-in, launches the real MainActivity under Robolectric pointed at it,
 * prints the texts on screen and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits up to 10 s for the first text to appear, so the printout and screenshot are not of
        // an empty window.
        compose.waitUntil(10_000) { texts().isNotEmpty() }
        println("VelroVia is showing:")
        texts().forEach { println("  $it") }
        val screenshot = File("target/screenshot.png")
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's measured size; both dimensions must be above zero or
        // createBitmap throws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing runs on the UI thread, and the class's NATIVE graphics mode lets the Canvas
        // produce real pixels.
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // PNG is lossless, so the quality argument of 100 has no effect.
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${screenshot.absolutePath}")
    }

    /**
     * The matcher accepts every node. The unmerged tree keeps each Text's strings separate, and
     * nodes without text add nothing because of orEmpty.
     */
    private fun texts(): List<String> =
        compose.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    companion object {
        private lateinit var stub: StubServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Port 0 lets the system choose a free port, which is why the actual URL is read back
            // from baseUrl().
            stub = StubServer.start(0)
            // Set in @BeforeClass, so it is in place before the rule launches the activity.
            System.setProperty("velrovia.baseUrl", stub.baseUrl())
            println("Backend stand-in: ${stub.baseUrl()}")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = stub.stop()
    }
}
