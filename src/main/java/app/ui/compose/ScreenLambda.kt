/*
 * Dispatches one three-argument invoke by kind to five paths: layout measuring (0, 1), modifier
 * building (2, 3), two delegating calls (4, 5), text or reader content (6 and any unlisted kind)
 * and a notification card (7). Each path reads captured as the type its branch casts to. Kind 2
 * builds a d2_2 record holding a packed size and wraps that record in a new kind-1 ScreenLambda,
 * whose measureLayout later reads the size. Composing paths cast their j0.n_2 argument to j0.c0_2
 * and drive it directly.
 */
package app.ui.compose

import androidx.compose.material3.s6_2
import androidx.compose.material3.u6_2
import androidx.compose.material3.v6_2
import androidx.compose.ui.platform.i1_2
import androidx.compose.ui.platform.t1_2
import app.reader.EmptyLambda
import app.reader.ReaderClickHandler
import app.text.input.d2_2
import app.text.input.o1_2
import j0.r1_2
import j0.v3_2
import kotlin.jvm.internal.Lambda
import ru.velrovia.app.data.model.Notification
import ru.velrovia.app.ui.screen.reader.ReaderViewModel
import app.border.j1_2
import w2.h1_2
import java.util.Locale

/**
 * kind is fixed at construction and is tested again inside measureLayout and createModifier, so it
 * must match the type of captured; a mismatch fails with ClassCastException at the first cast.
 */
class ScreenLambda(
    val kind: Int,
    val captured: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kinds 0 and 1 unwrap the constraints from the h2.a_2 box through its a field, and kinds 6
     * and 7 accept any Number as the third argument. Kinds 6, 7 and every unlisted kind return
     * Unit instead of the call's result.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> measureLayout(p1 as m1.n0_2, p2 as m1.j0_2, (p3 as h2.a_2).a)
            1 -> measureLayout(p1 as m1.n0_2, p2 as m1.j0_2, (p3 as h2.a_2).a)
            2 -> createModifier(p1 as u0.p_2, p2 as j0.n_2)
            3 -> createModifier(p1 as u0.p_2, p2 as j0.n_2)
            // Kind 4 ignores p2 and kind 5 ignores p3. Both pass p1 to androidx.activity.b_2.z
            // first and return what the following call returns.
            4 -> {
                androidx.activity.b_2.z(p1)
                c.g_2(p3, captured as a8.e_2, null, 16)
            }
            5 -> {
                androidx.activity.b_2.z(p1)
                g8.d_2(0, captured as g8.e_2, p2)
            }
            6 -> { renderContent(p1 as v.f1_2, p2 as j0.n_2, (p3 as Number).toInt()); Unit }
            7 -> { renderNotificationCard(p2 as j0.n_2, (p3 as Number).toInt()); Unit }
            else -> { renderContent(p1 as v.f1_2, p2 as j0.n_2, (p3 as Number).toInt()); Unit }
        }
    }

    /**
     * Kind 0 measures with the incoming constraints unchanged and places through a t_2 built from
     * the placeable and the ContentTransform. Every other kind treats captured as the d2_2 record
     * filled by createModifier kind 2 and measures at the size stored in it.
     */
    fun measureLayout(scope: m1.n0_2, measurable: m1.j0_2, constraints: Long): m1.l0_2 {
        return when (kind) {
            0 -> {
                val placeable = measurable.b(constraints)
                m1.n0_2.G(scope, placeable.c, placeable.m, t_2(1, placeable, captured as ContentTransform))
            }
            else -> {
                androidx.compose.foundation.layout.c_2.b(0.0f, 3)
                // Packed size: width in the high 32 bits, height in the low 32 bits
                val packed = (captured as d2_2).f
                // Example: packed = (200 shl 32) or 50 gives width 200 and height 50. With width
                // bounds 0..150 the width becomes 150, so the stored size never leaves the
                // incoming bounds. coerceIn throws if a lower bound exceeds its upper bound.
                val width = (packed shr 32).toInt().coerceIn(h2.a_2.j(constraints), h2.a_2.h(constraints))
                val height = (packed and 0xFFFFFFFFL).toInt().coerceIn(h2.a_2.i(constraints), h2.a_2.g(constraints))
                val placeable = measurable.b(h2.a_2.a(constraints, width, 0, height, 0, 10))
                m1.n0_2.G(scope, placeable.c, placeable.m, v.j_2(placeable, 5))
            }
        }
    }

    /**
     * Both kinds memoise values through the composer. K() returns the stored value, which is
     * recomputed and written back with s0 only when it is the identity sentinel empty or when f()
     * reports that a checked input changed. In this method each f0 call has a matching u(false)
     * later on, so any new early return must keep them balanced.
     */
    fun createModifier(p: u0.p_2, n: j0.n_2): u0.p_2 {
        val empty = j0.m_2.a
        val composer = n as j0.c0_2
        return when (kind) {
            // Kind 2 never uses the incoming modifier p; it starts from u0.m_2.c instead.
            2 -> {
                composer.f0(1582736677)
                val density = composer.l(i1_2.e) as h2.b_2
                val fontResolver = composer.l(i1_2.h) as a2.e_2
                val layoutDirection = composer.l(i1_2.k) as h2.j_2
                val style = captured as v1.c0_2

                composer.f0(511388516)
                // Kotlin's or is not short-circuiting, so f runs on both style and layoutDirection
                // on every pass.
                val invalid = composer.f(style) or composer.f(layoutDirection)
                var q0 = composer.K()
                if (invalid || q0 === empty) {
                    // resolvedStyle comes from s2.c_2.N0(style, layoutDirection) and is reused
                    // until either input changes.
                    q0 = s2.c_2.N0(style, layoutDirection)
                    composer.s0(q0)
                }
                composer.u(false)

                val resolvedStyle = q0 as v1.c0_2

                composer.f0(511388516)
                val invalid2 = composer.f(fontResolver) or composer.f(resolvedStyle)
                var q1 = composer.K()
                if (invalid2 || q1 === empty) {
                    val content = resolvedStyle.a
                    val fontFamily = content.f
                    // A missing weight, style or synthesis falls back to a2.m_2.o, 0 or 1 before
                    // the resolver's b is called.
                    val weight = content.c ?: a2.m_2.o
                    val style2 = content.d?.a ?: 0
                    val synthesis = content.e?.a ?: 1
                    q1 = (fontResolver as a2.g_2).b(fontFamily, weight, style2, synthesis)
                    composer.s0(q1)
                }
                composer.u(false)

                // The resolver result is read through value at each use, so a change to it reaches
                // the staleness check below even though the stored result is not replaced.
                val stateTypeface = q1 as v3_2<*>

                composer.f0(-492369756)
                var cachedMeasureState = composer.K()
                // The record is created once with no input check, and it stores the raw style
                // rather than resolvedStyle. When N0 returns a different style, the staleness
                // check below therefore recomputes f during the first composition.
                if (cachedMeasureState === empty) {
                    val tf = stateTypeface.value
                    val record = d2_2()
                    record.a = layoutDirection
                    record.b = density
                    record.c = fontResolver
                    record.d = style
                    record.e = tf
                    record.f = o1_2.b(style, density, fontResolver)
                    composer.s0(record)
                    cachedMeasureState = record
                }
                composer.u(false)

                val measureState = cachedMeasureState as d2_2
                val currentTf = stateTypeface.value

                // Recompute the size whenever any input has changed
                val isStale = (layoutDirection !== measureState.a) ||
                        (density != measureState.b) ||
                        (fontResolver != measureState.c) ||
                        (resolvedStyle != measureState.d) ||
                        (currentTf != measureState.e)

                // layoutDirection is compared by identity and the other inputs with equals. Any
                // difference overwrites all five inputs and recomputes the packed size f with
                // o1_2.b. The shared record is mutated in place and is not written back with s0.
                if (isStale) {
                    measureState.a = layoutDirection
                    measureState.b = density
                    measureState.c = fontResolver
                    measureState.d = resolvedStyle
                    measureState.e = currentTf
                    measureState.f = o1_2.b(resolvedStyle, density, fontResolver)
                }

                // The same record object survives across compositions, so the kind-1 lambda sees
                // the updated f when it measures. The u(false) that follows closes the
                // f0(1582736677) opened at the top of this branch.
                val result = androidx.compose.ui.layout.a_2.j(u0.m_2.c, ScreenLambda(1, measureState))
                composer.u(false)

                result
            }
            else -> {
                composer.f0(1980580247)
                val density = composer.l(i1_2.e) as h2.b_2

                // The r1_2 value is created once from s2.c_2.D0(h2.i_2(0L)) and is then kept for
                // this position.
                composer.f0(-492369756)
                var q0 = composer.K()
                if (q0 === empty) {
                    q0 = s2.c_2.D0(h2.i_2(0L))
                    composer.s0(q0)
                }
                composer.u(false)

                val state = q0 as r1_2<*>

                val manager = captured as e0.a0_2
                // This value is rebuilt on every composition. The function stored below is rebuilt
                // only on first use or when state or density changes.
                val magnifierCenter = x.r_2(5, manager, state)

                composer.f0(511388516)
                val changed = composer.f(state) or composer.f(density)
                var q1 = composer.K()
                if (changed || q1 === empty) {
                    q1 = e0.e0_2(density, state, 1)
                    composer.s0(q1)
                }
                composer.u(false)

                @Suppress("UNCHECKED_CAST")
                val platformMagnifier = q1 as Function1<Any?, Any?>

                // Both pieces are combined in j1_2(2, ...) and applied to p through h1_2.v with
                // t1_2.a.
                val res = h1_2.v(p, t1_2.a, j1_2(2, magnifierCenter, platformMagnifier))
                composer.u(false)

                res
            }
        }
    }

    fun renderContent(f: v.f1_2, n: j0.n_2, i: Int) {
        // The skip test applies i and 0x51 == 16 together with composer.H(). For example, i = 16
        // or 48 can skip, because each masks to 16, while i = 17 or 0 always composes. The cast to
        // j0.c0_2 happens only inside this test.
        if ((i and 0x51) == 16) {
            val composer = n as j0.c0_2
            if (composer.H()) {
                composer.a0()
                return
            }
        }

        when (kind) {
            6 -> {
                // Kind 6 passes captured directly to s6_2.b, so captured must be a String. It
                // returns right after that call, so the reader branch never runs for kind 6.
                val text = captured as String
                s6_2.b(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    a2.m_2.q,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    n, 196608, 0, 131038
                )
                return
            }
            else -> {
                // Every kind other than 6 that reaches this branch treats captured as a
                // ReaderViewModel, including kind 8 and above through invoke's else branch. The
                // two y7.j0_2.x calls are emitted in order: first a ReaderClickHandler bound to
                // the view model with v8.c_2.b, then the shared EmptyLambda with v8.c_2.c.
                val vm = captured as ReaderViewModel
                val clickCallback = ReaderClickHandler(vm, 0)
                y7.j0_2.x(clickCallback, null, false, null, null, v8.c_2.b, n, 196608, 30)
                y7.j0_2.x(EmptyLambda.INSTANCE, null, false, null, null, v8.c_2.c, n, 196614, 30)
            }
        }
    }

    /**
     * Emits a row node whose children are an avatar sized through c_2.j(..., 48), a spacer call of
     * 12 and a column holding the sender title and the message. All the data comes from the
     * captured Notification.
     */
    private fun renderNotificationCard(n: j0.n_2, i: Int) {
        val composer = n as j0.c0_2
        // The skip test matches renderContent's, but the cast comes first, so n must be a j0.c0_2
        // even when skipping.
        if ((i and 0x51) == 16 && composer.H()) {
            composer.a0()
            return
        }

        val modifierCompanion = u0.m_2.c
        val fillMaxWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
        val rowModifier = androidx.compose.foundation.layout.a_2.h(fillMaxWidth, 16)
        val verticalAlignment = u0.a_2.i
        val notification = captured as Notification
        composer.f0(693286680)
        val rowMeasurePolicy = v.e1_2.a(v.i_2.a, verticalAlignment, composer)
        composer.f0(-1323940314)
        val currentCompositeKeyHash = g6.h0_2.I(composer)
        val localMap = composer.o()
        val nodeConstructor = o1.m_2.b
        val rowContent = androidx.compose.ui.layout.a_2.m(rowModifier)
        // hasApplier is computed once and reused by all three node emissions. When it is false,
        // each emission calls g6.h0_2.W() and throws NullPointerException.
        val hasApplier = composer.a is j0.e_2
        if (!hasApplier) {
            g6.h0_2.W()
            throw NullPointerException()
        }
        composer.i0()
        // composer.M chooses n(nodeConstructor) over u0(). The measure policy and local map are
        // set in both cases, and the hash is written only when M is true or K() differs from it.
        if (composer.M) {
            composer.n(nodeConstructor)
        } else {
            composer.u0()
        }
        val setMeasurePolicy = o1.m_2.f
        g6.h0_2.l0(composer, rowMeasurePolicy, setMeasurePolicy)
        val setLocalMap = o1.m_2.e
        g6.h0_2.l0(composer, localMap, setLocalMap)
        val setCompositeKeyHash = o1.m_2.i
        if (composer.M || composer.K() != currentCompositeKeyHash) {
            kotlin.text.a_2.r(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        rowContent.invoke(kotlin.text.a_2.h(composer, "composer", composer), composer, 0)
        composer.f0(2058660585)
        // A null avatar draws a box with an initial letter instead. An empty non-null string still
        // takes the image path and is treated as relative.
        val avatarUrl = notification.actor.avatar
        if (avatarUrl != null) {
            composer.f0(811085919)
            // Relative avatar paths are resolved against the site root
            val url = if (avatarUrl.startsWith("http")) {
                avatarUrl
            } else {
                // startsWith("http") also accepts https and any other value with that prefix.
                // trimEnd removes every trailing slash of BASE_URL before the value is passed with
                // avatarUrl to kotlin.text.a_2.m.
                kotlin.text.a_2.m(ru.velrovia.app.data.api.AppConfig.BASE_URL.trimEnd('/'), avatarUrl)
            }
            val size = androidx.compose.foundation.layout.c_2.j(modifierCompanion, 48)
            val clip = androidx.compose.ui.draw.a_2.b(size, b0.f_2.a)
            o6.f_2.c(url, null, clip, null, composer, 48, 1016)
            composer.u(false)
        } else {
            composer.f0(811086331)
            val size = androidx.compose.foundation.layout.c_2.j(modifierCompanion, 48)
            val background = androidx.compose.foundation.a_2.d(
                size,
                z0.r_2.d,
                b0.f_2.a
            )
            val centerAlignment = u0.a_2.d
            composer.f0(733328855)
            val boxMeasurePolicy = v.s_2.c(centerAlignment, false, composer)
            composer.f0(-1323940314)
            val currentCompositeKeyHash2 = g6.h0_2.I(composer)
            val localMap2 = composer.o()
            val boxContent = androidx.compose.ui.layout.a_2.m(background)
            if (!hasApplier) {
                g6.h0_2.W()
                throw NullPointerException()
            }
            composer.i0()
            if (composer.M) {
                composer.n(nodeConstructor)
            } else {
                composer.u0()
            }
            g6.h0_2.l0(composer, boxMeasurePolicy, setMeasurePolicy)
            g6.h0_2.l0(composer, localMap2, setLocalMap)
            if (composer.M || composer.K() != currentCompositeKeyHash2) {
                kotlin.text.a_2.r(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setCompositeKeyHash)
            }
            boxContent.invoke(kotlin.text.a_2.h(composer, "composer", composer), composer, 0)
            composer.f0(2058660585)
            val name = notification.actor.name
            // ?: falls back only on null, so an empty name yields "?" even when username is not
            // empty.
            val firstChar = (name ?: notification.actor.username).firstOrNull()
            // Initial letter of the sender, or "?" when there is none
            val valueUpper = if (firstChar != null) {
                // Locale.ROOT makes the result independent of the device locale; for example, 'i'
                // becomes 'I' even under a Turkish default.
                firstChar.toString().uppercase(Locale.ROOT)
            } else "?"

            s6_2.b(
                valueUpper,
                null,
                z0.r_2.e,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                384,
                0,
                131066
            )
            kotlin.text.a_2.w(
                composer,
                false,
                true,
                false,
                false
            )
            composer.u(false)
        }
        // The spacer call sits after both avatar branches, so it is emitted in the row whichever
        // branch ran.
        androidx.compose.foundation.layout.a_2.c(
            androidx.compose.foundation.layout.c_2.m(12),
            composer,
            6
        )
        composer.f0(-483455358)
        val columnMeasurePolicy = v.v_2.a(v.i_2.c, u0.a_2.j, composer)
        composer.f0(-1323940314)
        val currentCompositeKeyHash3 = g6.h0_2.I(composer)
        val localMap3 = composer.o()
        val columnContent = androidx.compose.ui.layout.a_2.m(modifierCompanion)
        if (!hasApplier) {
            g6.h0_2.W()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.M) {
            composer.n(nodeConstructor)
        } else {
            composer.u0()
        }
        g6.h0_2.l0(composer, columnMeasurePolicy, setMeasurePolicy)
        g6.h0_2.l0(composer, localMap3, setLocalMap)
        if (composer.M || composer.K() != currentCompositeKeyHash3) {
            kotlin.text.a_2.r(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setCompositeKeyHash)
        }
        columnContent.invoke(kotlin.text.a_2.h(composer, "composer", composer), composer, 0)
        composer.f0(2058660585)
        // Title
        val name2 = notification.actor.name
        // The title follows the same name-over-username rule, so an empty name gives an empty
        // title.
        val title = name2 ?: notification.actor.username
        val typography = v6_2.a
        s6_2.b(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composer.l(typography) as u6_2).h, composer, 0, 0, 65534
        )

        // Message
        val message = notification.message
        // Only a null message is replaced by the fixed Russian fallback; an empty message is shown
        // empty.
        val msg = message ?: "Новое уведомление"
        s6_2.b(
            msg, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composer.l(typography) as u6_2).k, composer, 0, 0, 65534
        )

        // These two identical calls follow the column content, like the single call after the
        // box's letter above: one follows the column and one follows the row.
        kotlin.text.a_2.w(composer, false, true, false, false)
        kotlin.text.a_2.w(composer, false, true, false, false)
    }
}
