/*
 * Collects item intervals: `init` runs `content` with this instance, so each `Z0` call made inside
 * it appends `count` items with their key, type and content to `m`, which `l0` returns.
 */
package w

import app.chat.ui.v0_2

class i_2(
    content: Function1<y_2, Unit>
) : s2.c_2(), y_2 {

    @JvmField
    val m = v0_2()

    init {
        content.invoke(this)
    }

    fun Z0(
        count: Int,
        key: Function1<Any?, Any?>?,
        contentType: Function1<Any?, Any?>,
        itemContent: q0.o_2
    ) {
        val interval = g_2(
            key,
            contentType,
            itemContent
        )

        m.a(
            count,
            interval
        )
    }

    override fun l0(): v0_2 {
        return m
    }
}
