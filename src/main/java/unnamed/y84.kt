package unnamed

import io.reactivex.Scheduler

/**
 * The background scheduler holder: b is the scheduler that requests run on.
 */
object y84 {
    @JvmField
    val b: Scheduler = SchedulerProvider.io
}
