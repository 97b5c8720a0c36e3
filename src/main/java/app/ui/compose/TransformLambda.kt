/*
 * Wraps one stored function for several callers chosen by caseId. Depending on the case, it maps
 * the x of an IntOffset, passes a Long, creates or registers a snapshot under Snapshots.lock, or
 * turns a Throwable into a copy.
 */
package app.ui.compose

import components.Components
import kotlin.jvm.internal.Lambda
import snapshot.IdSet
import snapshot.ReadSnapshot
import snapshot.Snapshot
import snapshot.Snapshots
import units.IntOffset

class TransformLambda(
    val caseId: Int,
    val function: Function1<Any?, Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // applies the function to the x part of a packed offset and keeps y
    fun transformX(packed: Long): Long {
        // For example, with 3 in the upper 32 bits and 5 in the lower 32 bits, the function
        // receives 3, and packOffset gets its result and 5.
        return Components.packOffset(
            (function.invoke((packed shr 32).toInt()) as Number).toInt(),
            (packed and 0xffffffffL).toInt()
        )
    }

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0, 1 -> IntOffset(transformX((p1 as IntOffset).packedValue))
            2 -> function.invoke((p1 as Number).toLong())
            3 -> {
                val invalid = p1 as IdSet
                // nextId++ yields the value before the increment while the lock is held. For
                // example, nextId 7 gives id 7 and leaves 8, so concurrent calls here get
                // different ids.
                val id = synchronized(Snapshots.lock) {
                    Snapshots.nextId++
                }
                ReadSnapshot(id, invalid, function)
            }
            4 -> {
                val invalid = p1 as IdSet
                val snapshot = function.invoke(invalid) as Snapshot
                synchronized(Snapshots.lock) {
                    Snapshots.openSnapshots = Snapshots.openSnapshots.added(snapshot.getId())
                }
                snapshot
            }
            else -> {
                val error = p1 as Throwable
                // the copy is only used when it keeps the original message
                runCatching {
                    val copy = function.invoke(error) as Throwable
                    // A copy whose message equals error.toString() is also kept, for example
                    // "java.lang.IllegalStateException: x" for message x. An exception or a failed
                    // cast gives null.
                    if (error.message != copy.message && copy.message != error.toString()) null else copy
                }.getOrNull()
            }
        }
    }
}
