/*
 * Top-level wrappers over standard-library collection extensions such as addAll, binarySearch,
 * joinTo, sortedWith and zip. Some cast app-defined function types to plain Kotlin function types,
 * and some take default arguments from bit masks.
 */
package kotlin.collections

import app.border.ElementPredicate
import app.border.SwitchLambda
import java.util.EnumSet
import runtime.ElementComparator

fun a(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
    collection.addAll(elements)
}

fun b(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
    collection.addAll(elements)
}

fun c(list: MutableList<Any?>, elements: Array<Any?>) {
    list.addAll(elements)
}

fun <T : Comparable<T>> d(list: List<T?>, element: T?): Int {
    // The list must already be sorted ascending; an element that is not found yields -(insertion
    // point) - 1, for example -2 when it belongs at index 1.
    return list.binarySearch(element)
}

fun e(iterable: Iterable<Any?>): Int {
    // Gives the size when the iterable is a Collection and 10 otherwise.
    return iterable.collectionSizeOrDefault(10)
}

fun f(list: List<Any?>, count: Int): List<Any?> {
    // A negative count throws IllegalArgumentException.
    return list.drop(count)
}

fun g(list: List<Any?>): List<Any?> {
    return list.dropLast(1)
}

fun h(list: List<Any?>, other: List<Any?>): Set<Any?> {
    return list.intersect(other)
}

// mask bit 2 selects the default separator, bit 64 the default transform
@Suppress("UNCHECKED_CAST")
fun i(iterable: Iterable<Any?>, builder: StringBuilder, separator: String?, transform: SwitchLambda?, mask: Int): Appendable {
    // When bit 2 is clear a separator must be given, or !! throws. Example: mask = 66 uses ", "
    // and no transform.
    return iterable.joinTo(
        builder,
        separator = if ((mask and 2) != 0) ", " else separator!!,
        transform = if ((mask and 64) != 0) null else transform as ((Any?) -> CharSequence)?
    )
}

// mask bits 1, 2 and 4 select the default separator, prefix and postfix, bit 32 the default transform
fun j(iterable: Iterable<Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String {
    // Example: mask = 7 with a null transform joins [a, b] as "a, b" with no prefix or postfix.
    return iterable.joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        prefix = if ((mask and 2) != 0) "" else prefix!!,
        postfix = if ((mask and 4) != 0) "" else postfix!!,
        transform = if ((mask and 32) != 0) null else transform
    )
}

fun <T : Comparable<T>> k(list: List<T>): T? {
    return list.maxOrNull()
}

fun <T : Comparable<T>> l(list: ArrayList<T>): T? {
    return list.minOrNull()
}

fun m(collection: Collection<Any?>, list: List<Any?>): List<Any?> {
    return collection.plus(list)
}

@Suppress("UNCHECKED_CAST")
fun n(iterable: MutableIterable<Any?>, predicate: ElementPredicate) {
    // If predicate is not a function type the cast throws ClassCastException, before anything is
    // removed.
    iterable.removeAll(predicate as (Any?) -> Boolean)
}

fun o(list: ArrayList<Any?>): Any? {
    // Returns null on an empty list instead of throwing.
    return list.removeFirstOrNull()
}

fun p(list: ArrayList<Any?>) {
    list.removeLastOrNull()
}

fun <E : Enum<E>> q(set: EnumSet<E>, predicate: (E) -> Boolean) {
    set.retainAll(predicate)
}

fun r(list: List<Any?>): List<Any?> {
    return list.reversed()
}

fun <T : Comparable<T>> s(list: List<T>): List<T> {
    return list.sorted()
}

@Suppress("UNCHECKED_CAST")
fun t(iterable: Iterable<Any?>, comparator: ElementComparator): List<Any?> {
    return iterable.sortedWith(comparator as Comparator<in Any?>)
}

fun u(list: List<Any?>, count: Int): List<Any?> {
    return list.take(count)
}

fun v(list: List<Float>): FloatArray {
    return list.toFloatArray()
}

fun w(list: ArrayList<Int>): IntArray {
    return list.toIntArray()
}

fun x(list: List<Any?>, other: ArrayList<Any?>): List<Pair<Any?, Any?>> {
    // The result has the length of the shorter list.
    return list.zip(other)
}
