/*
 * Stores enter and exit values; flag 4 of defaults zeroes the scale input, flag 8 creates
 * sizeAnimation.
 */
package app.ui.compose

import j0.u1_2

class ContentTransform(
    val targetContentEnter: p0_2,
    val initialContentExit: q0_2,
    scale: Float,
    defaults: Int
) {
    val scale: u1_2 = c0.f1_2.u(if ((defaults and 4) != 0) 0.0f else scale)
    val sizeAnimation: b1_2? = if ((defaults and 8) != 0) b1_2(true, m_2.c) else null
}
