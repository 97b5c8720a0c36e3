/*
 * Suspend lambda that ignores its argument and calls m.F.a(null).
 */
package app.border

class q0_2(val m: r0_2) : suspend (y7.f0_2) -> Unit {
    override suspend fun invoke(p1: y7.f0_2) {
        m.F.a(null)
    }
}
