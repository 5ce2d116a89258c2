/*
 * Exposes RxJava's io scheduler to Java as a static getter.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    @JvmStatic
    val background: Scheduler get() = Schedulers.io()
}
