/*
 * rxGet creates the service from the SaaS Retrofit on each call; nothing is sent until the
 * Observable is subscribed.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.entrance.main.attend.HikAttendanceManagerService
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import retrofit2.http.POST

/** The account's attendance systems' settings, from the attendance service; a business failure is an error. */
class AttendanceManagerRequest {

    interface Api {
        @POST("/customer/proxy/attendance/v1/user/attendance/code")
        fun get(): Observable<HikAttendanceManagerService>
    }

    fun rxGet(): Observable<Optional<HikAttendanceManagerService>> =
        RetrofitFactory.getSaasRetrofit().create(Api::class.java).get().map {
            // A null, empty or "0" code counts as success; any other code, such as "500", becomes
            // an IllegalStateException carrying it, which goes to onError.
            if (!it.errorCode.isNullOrEmpty() && it.errorCode != "0") throw IllegalStateException(it.errorCode)
            Optional.of(it)
        }
}
