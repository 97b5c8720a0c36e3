/*
 * Forwards map and pair-list calls to standard-library extensions.
 */
package kotlin.collections

fun a(map: LinkedHashMap<Any?, Any?>): Sequence<Map.Entry<Any?, Any?>> {
    return map.asSequence()
}

fun b(map: LinkedHashMap<Any?, Any?>, pair: Pair<Any?, Any?>): Map<Any?, Any?> {
    return map.plus(pair)
}

fun c(list: List<Pair<Any?, Any?>>): Map<Any?, Any?> {
    // On a duplicate key the later pair wins.
    return list.toMap()
}
