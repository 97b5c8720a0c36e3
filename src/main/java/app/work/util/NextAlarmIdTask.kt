/*
 * Returns the stored alarm id, or 0 when none is saved, and persists the next id, wrapping to 0
 * after Int.MAX_VALUE. For example, a stored 41 returns 41 and stores 42. No upper bound below
 * Int.MAX_VALUE applies.
 */
package app.work.util

import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class NextAlarmIdTask(
    private val idGenerator: IdGenerator
): Callable<Int> {

    override fun call(): Int {
        val db = idGenerator.database
        val nextId = db.preferenceDao().getLongValue(ALARM_ID_KEY) ?: 0L
        var returnId = nextId.toInt()
        if (nextId.toInt() != Integer.MAX_VALUE) {
            ++returnId
        } else {
            returnId = 0
        }
        db.preferenceDao().insertPreference(Preference(ALARM_ID_KEY, returnId.toLong()))
        return nextId.toInt()
    }

    companion object {
        const val ALARM_ID_KEY = "next_alarm_manager_id"
    }
}
