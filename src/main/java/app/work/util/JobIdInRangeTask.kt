/*
 * Allocates job ids from a counter in the preference table and keeps each result within
 * minId..maxId. It reads the stored value (0 if absent) and stores that value plus one, wrapping
 * to 0 after Int.MAX_VALUE. It returns the read value when it is in range.
 */
package app.work.util

import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class JobIdInRangeTask(
    private val idGenerator: IdGenerator,
    private val maxId: Int
): Callable<Int> {

    private val minId = 0

    override fun call(): Int {
        val db = idGenerator.database
        val nextId = db.preferenceDao().getLongValue(JOB_SCHEDULER_IDS_KEY) ?: 0L
        var returnId = nextId.toInt()
        if (nextId.toInt() != Int.MAX_VALUE) {
            ++returnId
        } else {
            returnId = 0
        }
        db.preferenceDao().insertPreference(Preference(JOB_SCHEDULER_IDS_KEY, returnId.toLong()))
        var jobId = nextId.toInt()
        // Example: with maxId 5 and a stored 7, it first stores 8, then returns 0 and stores 1.
        if (!(minId..maxId).contains(jobId)) {
            // Out of range: hand out the lowest id and continue counting from there
            jobId = minId
            returnId = minId + 1
            idGenerator.database.preferenceDao()
                .insertPreference(Preference(JOB_SCHEDULER_IDS_KEY, returnId.toLong()))
        }
        return jobId
    }

    companion object {
        const val JOB_SCHEDULER_IDS_KEY = "next_job_scheduler_id"
    }
}
