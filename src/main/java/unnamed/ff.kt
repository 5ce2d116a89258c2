package unnamed

import io.reactivex.Scheduler

/**
 * The main-thread scheduler holder: a() is the scheduler that results are handled on.
 */
object ff {
    @JvmStatic
    fun a(): Scheduler = SchedulerProvider.mainThread()
}
