/*
 * Top-level wrappers over standard-library array extensions such as copyInto, fill, joinTo, plus
 * and sortWith; some fix ranges, and some take defaults from a bit mask.
 */
package kotlin.collections

import androidx.emoji2.text.t_2
import auth.AuthRepository

fun a(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    // copyInto throws when a range falls outside either array or when startIndex exceeds endIndex;
    // the same holds for each copy below.
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun b(source: FloatArray, destination: FloatArray, endIndex: Int) {
    source.copyInto(destination, 0, 0, endIndex)
}

fun c(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun d(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun e(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun f(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

fun g(source: FloatArray, destination: FloatArray) {
    // Always copies the first six floats to the start of destination, so both arrays need at least
    // six elements.
    source.copyInto(destination, endIndex = 6)
}

// mask bit 8 selects the default end index, the whole source array
fun h(source: IntArray, destination: IntArray, endIndex: Int, mask: Int) {
    // Example: mask = 9 has bit 8 set, so the endIndex passed in is ignored.
    source.copyInto(destination, 0, 0, if ((mask and 8) != 0) source.size else endIndex)
}

// mask bit 8 selects the default end index, the whole source array
fun i(source: Array<Any?>, destination: Array<Any?>, endIndex: Int, mask: Int): Array<Any?> {
    return source.copyInto(destination, 0, 0, if ((mask and 8) != 0) source.size else endIndex)
}

fun j(array: IntArray, element: Int) {
    array.fill(element)
}

fun k(array: Array<Any?>, element: t_2) {
    array.fill(element)
}

fun l(array: Array<Any?>, builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    // Elements are joined with ", " inside angle brackets, so [1, 2] becomes <1, 2>.
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

fun m(array: Array<Any?>): String {
    return array.joinToString()
}

fun n(array: Array<Any?>, element: AuthRepository): Array<Any?> {
    // plus returns a new array one element longer and leaves the input array unchanged.
    return array.plus(element as Any?)
}

fun o(array: Array<Any?>, comparator: Comparator<Any?>, toIndex: Int) {
    // Only indices 0 until toIndex are sorted in place; the rest keep their order.
    array.sortWith(comparator, 0, toIndex)
}
