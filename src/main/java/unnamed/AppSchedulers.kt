package unnamed

import io.reactivex.Scheduler

/** Another name of the schedulers' holder: io is the scheduler requests run on. */
object AppSchedulers {
    @JvmField
    val io: Scheduler = SchedulerProvider.io

    @JvmField
    val background: Scheduler = SchedulerProvider.io
}
