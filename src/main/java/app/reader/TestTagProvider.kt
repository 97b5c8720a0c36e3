/*
 * Kind 1 always returns the fixed tag "DEFAULT_TEST_TAG", and every other kind returns a new
 * random UUID on each call. The companion holds one shared instance for each of kinds 0 to 2.
 */
package app.reader

import java.util.UUID

class TestTagProvider(
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID()
        1 -> "DEFAULT_TEST_TAG"
        else -> UUID.randomUUID()
    }

    companion object {
        @JvmField
        val UUID_SUPPLIER_A: TestTagProvider = TestTagProvider(0)

        @JvmField
        val TEST_TAG_SUPPLIER: TestTagProvider = TestTagProvider(1)

        @JvmField
        val UUID_SUPPLIER_B: TestTagProvider = TestTagProvider(2)
    }
}
