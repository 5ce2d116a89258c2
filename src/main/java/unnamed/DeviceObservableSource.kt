package unnamed

import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.network.bean.ProguardFree
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * A request to the device of a window, by number: 26 has the recorder play the window's channel
 * with its own (host custom) compression. The request runs on the request executor, so it is sent
 * even when the page that asked goes away; emits whether the device took it.
 */
class DeviceObservableSource(private val state: LivePlayState, private val id: Int) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        RequestTask.executor.execute {
            try {
                val ok = when (id) {
                    26 -> hostCustom()
                    else -> throw IllegalArgumentException("no device request $id")
                }
                if (!emitter.isDisposed) {
                    emitter.onNext(ok)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
    }

    private fun hostCustom(): Boolean {
        val req = CompressModeReq().apply { CompressMode = CompressModeReq.Mode().apply { mode = "hostCustom" } }
        return ISAPIFactory.emitter().create(CompressApi::class.java)
            .setCompressMode(state.deviceSerial!!, state.channelNo * 100 + 1, req).blockingFirst().statusCode == 1
    }

    class CompressModeReq : ProguardFree {
        var CompressMode: Mode? = null

        class Mode : ProguardFree {
            var mode: String? = null
        }
    }

    interface CompressApi {
        @PUT("/ISAPI/Streaming/channels/{id}/compressMode?format=json")
        fun setCompressMode(@DeviceSerial deviceSerial: String, @Path("id") id: Int, @Body req: CompressModeReq): Observable<BaseResponseStatusResp>
    }
}
