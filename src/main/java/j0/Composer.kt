package j0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/** The composer as compiled code receives it. */
typealias n_2 = Composer

/** The composer implementation compiled code casts to; the public interface has the members it calls. */
typealias c0_2 = Composer

/** `skipping`: nothing changed and the composer allows skipping. */
fun Composer.H(): Boolean = skipping

/** `skipToGroupEnd()` */
fun Composer.a0() = skipToGroupEnd()

/** `startReplaceGroup(key)` */
fun Composer.f0(key: Int) = startReplaceGroup(key)

/** Ends the group opened last (a replace group here; a node when [isNode]). */
fun Composer.u(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** Reads a composition local as compiled code does. */
@OptIn(InternalComposeApi::class)
fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)

/** The runtime marker compiled code reads at the start of a body. */
object d0_2 {
    @JvmField val a: Any? = Composer.Empty
}
