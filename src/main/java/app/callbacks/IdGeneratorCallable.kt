/*
 * Gets a job scheduler id through IdGeneratorKt.a under the next_job_scheduler_id key. If the id
 * falls outside 0..maxJobSchedulerId, it writes 1 back under that key and returns 0.
 */
package app.callbacks

import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.IdGeneratorKt
import java.util.concurrent.Callable

class IdGeneratorCallable(val idGenerator: IdGenerator, val maxJobSchedulerId: Int) : Callable<Int> {
    override fun call(): Int {
        val workDatabase = idGenerator.a
        var nextJobSchedulerIdWithinRange = IdGeneratorKt.a(
            workDatabase,
            "next_job_scheduler_id"
        )

        // Both bounds are inclusive. With maxJobSchedulerId 100, a value of 0 or 100 is returned
        // unchanged. A value of 101 or -1 stores 1 under the key and returns 0.
        if (nextJobSchedulerIdWithinRange < 0 || nextJobSchedulerIdWithinRange > maxJobSchedulerId) {
            val preferenceDao = workDatabase.p()
            (preferenceDao as PreferenceDao_Impl).b(Preference("next_job_scheduler_id", 1L))
            nextJobSchedulerIdWithinRange = 0
        }

        return nextJobSchedulerIdWithinRange
    }
}
