package unnamed

import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import java.util.concurrent.Executor

/**
 * Switches one alarm output of a device: an ISAPI output control sent through the cloud's
 * pass-through; run by OutputCtrlTask on mExecutor.
 */
open class OutputCtrlRequest(
    private val deviceSerial: String,
    private val id: Int,
    private val req: ControlOutputReq
) {
    @JvmField
    val mExecutor: Executor = RequestTask.executor

    /** Fails with the device's BaseISAPIException when it refuses. */
    fun execute() {
        ISAPIFactory.emitter().create(OutputApi::class.java).control(deviceSerial, id, req).blockingFirst()
    }

    interface OutputApi {
        @PUT("/ISAPI/SecurityCP/control/outputs/{id}?format=json")
        fun control(@DeviceSerial deviceSerial: String, @Path("id") id: Int, @Body req: ControlOutputReq): Observable<BaseResponseStatusResp>
    }
}
