/*
 * A two-argument function that repeats one call with saved arguments, with the kind `c` choosing
 * which call. The two constructors store into the same fields in different roles: the first puts
 * `changed` in `m` and `defaults` in `o`, while the second puts the item index in `m` and
 * `changed` in `o`. Kinds 0 to 2 call `e` on a provider with index and key. Kind 3 and above call
 * fixed functions with `p` and `n` as the two arguments, `m` or'ed with 1 and passed through `e1`,
 * and `o` passed unchanged.
 */
package w

import app.player.PlayerState
import d1.m0_2
import kotlin.jvm.internal.Lambda
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.data.model.Friend
import ru.velrovia.app.ui.screen.books.BooksViewModel
import ru.velrovia.app.ui.screen.music.MusicViewModel
import ru.velrovia.app.ui.screen.notifications.NotificationsViewModel
import y7.j0_2

@Suppress("UNCHECKED_CAST")
class n_2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    @JvmField
    val c: Int

    /**
     * The receiver or provider, cast per kind.
     */
    @JvmField
    val p: Any?

    @JvmField
    val n: Any?

    @JvmField
    val m: Int

    /**
     * Defaults for the first constructor, or the saved changed word for the second.
     */
    @JvmField
    val o: Int

    /**
     * Used by kinds 3 and above.
     */
    constructor(changed: Int, defaults: Int, kind: Int, receiver: Any?, argument: Any?) : super(2) {
        c = kind
        p = receiver
        n = argument
        m = changed
        o = defaults
    }

    /**
     * Used by kinds 0 to 2. `n` is the key, which `n!!` requires to be non-null.
     */
    constructor(provider: y.x_2, index: Int, key: Any?, changed: Int, kind: Int) : super(2) {
        c = kind
        p = provider
        m = index
        n = key
        o = changed
    }

    fun a(
        composer: j0.n_2,
        changed: Int
    ) {
        when (c) {
            0 -> {
                (p as o_2).e(m, n!!, composer, o6.f_2.e1(o or 1))
            }

            1 -> {
                (p as x.p_2).e(m, n!!, composer, o6.f_2.e1(o or 1))
            }

            2 -> {
                // Skips when the low bits equal 2 and `H()` is true; only kind 2 makes this check.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as j0.c0_2
                    if (composerImpl.H()) {
                        composerImpl.a0()
                        return
                    }
                }
                (p as y.x_2).e(
                    m,
                    n!!,
                    composer,
                    ((o shr 6) and 0xe) or 0x40 or ((o shl 6) and 0x380)
                )
            }

            3 -> {
                s2.c_2.o(p as m0_2, n as Map<*, *>?, composer, o6.f_2.e1(m or 1), o)
            }

            4 -> {
                j0_2.l(p as Function1<Any?, Unit>, n as BooksViewModel?, composer, o6.f_2.e1(m or 1), o)
            }

            5 -> {
                s2.c_2.k(p as PlayerState, n as MusicViewModel?, composer, o6.f_2.e1(m or 1), o)
            }

            6 -> {
                j0_2.D(p as Function0<Unit>, n as NotificationsViewModel?, composer, o6.f_2.e1(m or 1), o)
            }

            7 -> {
                s2.c_2.d(p as Book, n as Function0<Unit>, composer, o6.f_2.e1(m or 1), o)
            }

            else -> {
                // Also taken for any kind of 8 or more.
                s2.c_2.i(p as Friend, n as Function0<Unit>, composer, o6.f_2.e1(m or 1), o)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        a(p1 as j0.n_2, (p2 as Number).toInt())
        return Unit
    }
}
