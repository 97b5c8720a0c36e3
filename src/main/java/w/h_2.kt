/*
 * A four-argument function whose behaviour is chosen by the kind `c` fixed at construction, with
 * the captured object `m` cast differently in each branch. Kind 0 and kinds 4 and above go through
 * `b`. Kind 0 forwards to a captured three-argument function. The other path draws one reader page
 * from the `ReadingContent` held in `m`: it decodes base64 data URLs to a bitmap, or else loads
 * the page by its string, and shares the scale, offset and size states between the gesture handler
 * and the image's layer block. Kind 1 forwards a field of `m`, kind 2 resolves a `Typeface`, and
 * kind 3 reports an SQLite query to `m` and returns a new cursor.
 */
package w

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.Base64
import app.reader.PageGestureLambda
import app.reader.ReaderState
import app.transform.TransformLayerLambda
import g6.h0_2
import j0.r1_2
import j0.v3_2
import app.pointer.n0_2
import kotlin.jvm.internal.Lambda
import kotlin.text.StringsKt
import app.border.p1_2

@Suppress("UNCHECKED_CAST")
class h_2(
    kind: Int,
    target: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in both `b` and `invoke`: 0, 1, 2 and 3 have their own cases, and any
     * other value reaches the page-drawing branch of `b`.
     */
    @JvmField
    val c: Int = kind

    /**
     * Cast per kind: a `Function3` for kind 0, a `v3_2` holding `ReadingContent` for the page
     * branch, a `d1.g_2` for kind 1, a `d2.d_2` for kind 2 and a `y5.h_2` for kind 3.
     */
    @JvmField
    val m: Any? = target

    /**
     * Expects `composer` to be a `j0.c0_2`; every branch casts it and throws `ClassCastException`
     * otherwise.
     */
    fun b(
        scope: c_2,
        index: Int,
        composer: j0.n_2,
        changed: Int
    ) {
        when (c) {

            0 -> {
                var dirty = changed
                // When the caller left the bits under 0xe clear, the composer's `f(scope)` sets 4
                // or 2 instead.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if ((composer as j0.c0_2).f(scope)) 4 else 2
                }
                // Example: changed = 128 and `f` false gives dirty = 130, and 130 and 0x28b = 130,
                // so the call returns early after `a0()` when `H()` is true; with dirty = 4 the
                // mask gives 0 and the body always runs.
                if ((dirty and 0x28b) == 130) {
                    val skipComposer = composer as j0.c0_2
                    if (skipComposer.H()) {
                        skipComposer.a0()
                        return
                    }
                }
                (m as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, dirty and 0xe)
            }

            else -> {
                var dirty = changed
                // The same test as kind 0, but on the 0x70 bits and using `d(index)`, which gives
                // 32 or 16.
                if ((dirty and 0x70) == 0) {
                    dirty = dirty or if ((composer as j0.c0_2).d(index)) 32 else 16
                }
                // Example: changed = 128 with `d` false gives 144, and 144 and 0x2d1 = 144, so the
                // body is skipped only if `H()` is true.
                if ((dirty and 0x2d1) == 144) {
                    val skipComposer = composer as j0.c0_2
                    if (skipComposer.H()) {
                        skipComposer.a0()
                        return
                    }
                }

                // Throws if `m` does not hold a `ReadingContent` or if `index` is outside
                // `chapters`.
                val pageUrl =
                    ((m as v3_2).value as ReaderState.ReadingContent)
                        .chapters[index] as String

                val composerImpl = composer as j0.c0_2

                composerImpl.f0(-687619283)
                // Each of the three states is built through `s2.c_2.D0` only when `K()` returns
                // the `j0.m_2.a` sentinel and is then handed to `s0`; on later passes whatever
                // `K()` returns is used.
                var scaleValue: Any? = composerImpl.K()
                val empty = j0.m_2.a
                if (scaleValue === empty) {
                    // Scale starts at 1.0f.
                    scaleValue = s2.c_2.D0(1.0f)
                    composerImpl.s0(scaleValue)
                }
                val scale = scaleValue as r1_2

                var offsetValue: Any? = kotlin.text.a_2.i(composerImpl, false, -687619205)
                if (offsetValue === empty) {
                    offsetValue = s2.c_2.D0(y0.c_2(y0.c_2.c))
                    composerImpl.s0(offsetValue)
                }
                val offset = offsetValue as r1_2

                var sizeValue: Any? = kotlin.text.a_2.i(composerImpl, false, -687619121)
                if (sizeValue === empty) {
                    sizeValue = s2.c_2.D0(h2.i_2(0L))
                    composerImpl.s0(sizeValue)
                }
                val size = sizeValue as r1_2
                composerImpl.u(false)

                // Pages given as base64 data URLs are decoded once per URL
                composerImpl.f0(-687618984)
                // Unlike the states above, the decode runs again whenever `f(pageUrl)` is true,
                // even if a stored value exists.
                val urlChanged = composerImpl.f(pageUrl)
                var imageValue: Any? = composerImpl.K()
                if (urlChanged || imageValue === empty) {
                    // Any failure gives null instead of an exception: a bad base64 payload throws
                    // and is caught, and `decodeByteArray` returns null for bytes it cannot read.
                    imageValue = try {
                        if (StringsKt.E(pageUrl, "data:image")) {
                            // Only the part of the string that `StringsKt.H` returns for the
                            // "base64," marker is decoded, with flag 0.
                            val bytes = Base64.decode(StringsKt.H(pageUrl, "base64,"), 0)
                            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            if (bitmap != null) z0.d_2(bitmap) else null
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    composerImpl.s0(imageValue)
                }
                // Null here sends drawing to the URL path further down.
                val image = imageValue as z0.b0_2?
                composerImpl.u(false)

                val modifier = u0.m_2.c
                val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)

                composerImpl.f0(-687618046)
                var sizeCallback: Any? = composerImpl.K()
                if (sizeCallback === empty) {
                    // The size callback is built from the same `size` state that the gesture
                    // handler receives.
                    sizeCallback = p1_2(size, 18)
                    composerImpl.s0(sizeCallback)
                }
                val onSizeChanged = sizeCallback as Function1<Any?, Any?>
                composerImpl.u(false)
                val sizedModifier = androidx.compose.ui.layout.a_2.o(fillWidth, onSizeChanged)

                // Starts non-null and is set to null only when no image was decoded; the check
                // near the end reads it to pick the URL fallback.
                var unit: Unit? = Unit

                composerImpl.f0(-687617963)
                var gestureHandler: Any? = composerImpl.K()
                if (gestureHandler === empty) {
                    // Gets the same `scale`, `size` and `offset` instances that the layer blocks
                    // below read, so a change made by the gesture reaches the image.
                    gestureHandler = PageGestureLambda(scale, size, offset, null)
                    composerImpl.s0(gestureHandler)
                }
                val onGesture = gestureHandler as Function2<Any?, Any?, Any?>
                composerImpl.u(false)
                val gestureModifier = n0_2.a(sizedModifier, unit, onGesture)

                // Outer box
                composerImpl.f0(733328855)
                val boxPolicy = v.s_2.c(u0.a_2.a, false, composerImpl)
                composerImpl.f0(-1323940314)
                val boxKey = h0_2.I(composerImpl)
                val boxLocals = composerImpl.o()
                val nodeFactory = o1.m_2.b
                val boxContent = androidx.compose.ui.layout.a_2.m(gestureModifier)
                // Checked before each node is started; if the applier is not a `j0.e_2`,
                // `h0_2.W()` runs and a `NullPointerException` is thrown.
                val validApplier = composerImpl.a is j0.e_2
                if (!validApplier) {
                    h0_2.W()
                    throw NullPointerException()
                }
                composerImpl.i0()
                // `M` picks between creating a node with `nodeFactory` and calling `u0()`.
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.u0()
                }
                val setMeasurePolicy = o1.m_2.f
                h0_2.l0(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocals = o1.m_2.e
                h0_2.l0(composerImpl, boxLocals, setLocals)
                val setCompositeKey = o1.m_2.i
                // The composite key is written only when `M` is set or the stored value differs
                // from `boxKey`.
                if (composerImpl.M || composerImpl.K() != boxKey) {
                    kotlin.text.a_2.r(boxKey, composerImpl, boxKey, setCompositeKey)
                }
                kotlin.text.a_2.t(0, boxContent, kotlin.text.a_2.h(composerImpl, "composer", composerImpl), composerImpl, 2058660585)

                // Inner column
                composerImpl.f0(-483455358)
                // The column uses the plain `modifier`, while the box received the size and
                // gesture modifiers.
                val columnPolicy = v.v_2.a(v.i_2.c, u0.a_2.j, composerImpl)
                composerImpl.f0(-1323940314)
                val columnKey = h0_2.I(composerImpl)
                val columnLocals = composerImpl.o()
                val columnContent = androidx.compose.ui.layout.a_2.m(modifier)
                if (!validApplier) {
                    h0_2.W()
                    throw NullPointerException()
                }
                composerImpl.i0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.u0()
                }
                h0_2.l0(composerImpl, columnPolicy, setMeasurePolicy)
                h0_2.l0(composerImpl, columnLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != columnKey) {
                    kotlin.text.a_2.r(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                kotlin.text.a_2.t(0, columnContent, kotlin.text.a_2.h(composerImpl, "composer", composerImpl), composerImpl, 2058660585)

                composerImpl.f0(-1803045290)
                val contentScale = m1.k_2.c
                // With a decoded image, `unit` stays non-null, so the fallback below is skipped.
                if (image == null) {
                    unit = null
                } else {
                    val description = androidx.activity.b_2.k("\u0421\u0442\u0440\u0430\u043d\u0438\u0446\u0430 ", index + 1)
                    val pageModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composerImpl.f0(2113498630)
                    var layerBlock: Any? = composerImpl.K()
                    if (layerBlock === empty) {
                        // Kind 2 here and kind 3 in the fallback are the only differences between
                        // the two layer blocks; both read the shared scale and offset.
                        layerBlock = TransformLayerLambda(scale, offset, 2)
                        composerImpl.s0(layerBlock)
                    }
                    val onLayer = layerBlock as Function1<Any?, Any?>
                    composerImpl.u(false)
                    val imageModifier = androidx.compose.ui.graphics.a_2.l(pageModifier, onLayer)
                    composerImpl.f0(-1396260732)
                    val alignment = u0.a_2.d
                    composerImpl.f0(1157296644)
                    // The painter is rebuilt only when `f(image)` reports a change or nothing is
                    // stored yet.
                    val imageChanged = composerImpl.f(image)
                    var painterValue: Any? = composerImpl.K()
                    if (imageChanged || painterValue === empty) {
                        painterValue = s2.c_2.c(image, 1)
                        composerImpl.s0(painterValue)
                    }
                    composerImpl.u(false)
                    val painter = painterValue as c1.a_2
                    androidx.compose.foundation.a_2.b(painter, description, imageModifier, alignment, contentScale, 1.0f, null, composerImpl, 24968, 0)
                    composerImpl.u(false)
                }
                composerImpl.u(false)

                // Without a decoded image the page is loaded from its URL
                composerImpl.f0(1875285677)
                // Reached only when `image` was null, which covers non-data strings, bad payloads
                // and undecodable bitmaps.
                if (unit == null) {
                    val description = androidx.activity.b_2.k("\u0421\u0442\u0440\u0430\u043d\u0438\u0446\u0430 ", index + 1)
                    val pageModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composerImpl.f0(-1803044036)
                    var layerBlock: Any? = composerImpl.K()
                    if (layerBlock === empty) {
                        layerBlock = TransformLayerLambda(scale, offset, 3)
                        composerImpl.s0(layerBlock)
                    }
                    val onLayer = layerBlock as Function1<Any?, Any?>
                    composerImpl.u(false)
                    o6.f_2.c(pageUrl, description, androidx.compose.ui.graphics.a_2.l(pageModifier, onLayer), contentScale, composerImpl, 1573248, 952)
                }
                // These calls follow the column setup and then the box setup started above.
                kotlin.text.a_2.w(composerImpl, false, false, true, false)
                kotlin.text.a_2.w(composerImpl, false, false, true, false)
                composerImpl.u(false)
            }
        }
    }

    /**
     * Kinds 0 and 4 and above return `Unit` after drawing; kind 2 returns a `Typeface` and kind 3
     * a cursor.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {

        return when (c) {

            0 -> {
                b(
                    p1 as c_2,
                    (p2 as Number).toInt(),
                    p3 as j0.n_2,
                    (p4 as Number).toInt()
                )
                Unit
            }

            1 -> {
                (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val composer = p3 as j0.n_2
                // Both floats are only cast and then dropped. When `p4` and 0xb equals 2 and `H()`
                // is true, `a0()` runs instead of the forwarded call.
                if (((p4 as Number).toInt() and 0xb) == 2 && (composer as j0.c0_2).H()) {
                    (composer as j0.c0_2).a0()
                } else {
                    s2.c_2.o((m as d1.g_2).f, null, composer, 0, 2)
                }
                Unit
            }

            2 -> {
                val fontFamily = p1 as a2.f_2?
                val fontWeight = p2 as a2.m_2
                val fontStyle = (p3 as a2.k_2).a
                val fontSynthesis = (p4 as a2.l_2).a
                val holder = m as d2.d_2
                // A result that is not an `a2.v_2` is joined by `h.c_2` with the previous
                // `holder.j` and stored back, so the typeface comes from the new chain; otherwise
                // it is read directly from `result.c`.
                val result = (holder.e as a2.g_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                if (result !is a2.v_2) {
                    // Chain the new result in front of the previously kept one
                    val resolved = h.c_2(result, holder.j)
                    holder.j = resolved
                    typeface = resolved.o as Typeface
                } else {
                    typeface = result.c as Typeface
                }
                typeface
            }

            3 -> {
                // `query!!` throws before the cursor is built if no query is given, and `m`
                // receives the wrapped query before the cursor exists.
                val db = p1 as SQLiteDatabase
                val driver = p2 as SQLiteCursorDriver
                val table = p3 as String?
                val query = p4 as SQLiteQuery?

                (m as y5.h_2).c(u5.p_2(query!!))

                SQLiteCursor(driver, table, query)
            }

            else -> {
                b(
                    p1 as c_2,
                    (p2 as Number).toInt(),
                    p3 as j0.n_2,
                    (p4 as Number).toInt()
                )
                Unit
            }
        }
    }

    companion object {

        /**
         * Throws `ClassCastException` if the state's value is not a `Number`; for example 1.5
         * gives 1.5f.
         */
        @JvmStatic
        fun a(state: r1_2): Float {
            return (state.value as Number).toFloat()
        }
    }
}
