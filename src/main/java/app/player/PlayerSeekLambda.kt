/*
 * Serves three roles over one PlayerState, chosen by kind: kind 0 returns a PlayerRelease, kind 1
 * seeks, and any other kind sets the volume.
 */
package app.player

import kotlin.jvm.internal.Lambda
import app.player.PlayerRelease as ReleaseAction

class PlayerSeekLambda(
    private val player: PlayerState,
    private val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    fun onSliderChange(value: Float) {
        when (kind) {
            1 -> {
                // Multiplying by 1000 turns seconds into milliseconds, so 12.5 seeks to 12500.
                player.player?.seekTo((1000 * value).toLong())
                player.position = value
            }
            else -> player.volume = value
        }
    }

    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // DisposableEffect body: the result is run when the effect leaves the composition
            0 -> ReleaseAction(12, player)
            1 -> {
                // arg must be a Number, or the cast throws ClassCastException.
                onSliderChange((arg as Number).toFloat())
                Unit
            }
            else -> {
                onSliderChange((arg as Number).toFloat())
                Unit
            }
        }
    }
}
