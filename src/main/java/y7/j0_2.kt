package y7

import app.player.formatTime

/** R8-merged statics as compiled code calls them. */
object j0_2 {
    /** The player's time label, "m:ss" from seconds. */
    @JvmStatic fun S(seconds: Float): String = formatTime(seconds)
}
