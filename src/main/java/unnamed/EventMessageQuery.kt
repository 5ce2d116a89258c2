package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.network.bean.ProguardFree
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Reads (and saves) the event types an entrance device pushes as messages, over ISAPI. */
class EventMessageQuery(val deviceSerial: String) {

    class PushEvents : BaseResponseStatusResp() {
        var eventIds: List<Int>? = null
    }

    class PushEventsReq(val eventIds: List<Int>) : ProguardFree

    interface PushEventApi {
        @GET("/ISAPI/Event/notification/pushEvents?format=json")
        fun get(@DeviceSerial deviceSerial: String): Observable<PushEvents>

        @PUT("/ISAPI/Event/notification/pushEvents?format=json")
        fun put(@DeviceSerial deviceSerial: String, @Body req: PushEventsReq): Observable<BaseResponseStatusResp>
    }

    val mExecutor: ExecutorService = executor

    /** Reads the device's pushed event types and hands them to the callback on the main thread. */
    class QueryTask(private val query: EventMessageQuery, private val callback: EventMessageCallback) : Runnable {
        override fun run() {
            val result = try {
                api().get(query.deviceSerial).blockingFirst().eventIds.orEmpty()
            } catch (e: Exception) {
                null
            }
            main.post { if (result != null) callback.onResult(result) else callback.onError() }
        }
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private val main = Handler(Looper.getMainLooper())

        private fun api() = ISAPIFactory.emitter().create(PushEventApi::class.java)

        /** Saves the event types the device is to push; the view hears how it went. */
        fun save(deviceSerial: String, eventIds: List<Int>, view: IEventMessagePushView) {
            executor.execute {
                val ok = try {
                    api().put(deviceSerial, PushEventsReq(eventIds)).blockingFirst()
                    true
                } catch (e: Exception) {
                    false
                }
                main.post { if (ok) view.onSaveSuccess() else view.showSaveFailed() }
            }
        }
    }
}

/** Hands the read event types to the event push page. */
class EventMessageCallback(private val presenter: com.hikvision.hikconnect.devicesetting.eventpush.EventMessagePushPresenter) {
    fun onResult(eventIds: List<Int>) = presenter.view.setEventIds(eventIds)

    fun onError() = presenter.view.showLoadFailed()
}
