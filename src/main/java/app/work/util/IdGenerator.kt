/*
 * Holds the WorkDatabase whose preference table the id-allocating tasks read and update.
 */
package app.work.util

import androidx.work.impl.WorkDatabase

class IdGenerator(
    val database: WorkDatabase,
    variant: Int
)
