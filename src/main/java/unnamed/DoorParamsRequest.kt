package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.bean.ProguardFree
import io.reactivex.Observable

/** A door's parameters of an entrance device behind a box: doorStatus is its open time (s). */
class DoorParamsResp : BaseResponseStatusResp() {
    var doorParams: DoorParams? = null

    class DoorParams : ProguardFree {
        var doorStatus: Int? = null
    }
}

/** Reads a door's parameters (door doorNo of the device deviceIndex behind boxSerial). */
class DoorParamsRequest(private val boxSerial: String, private val deviceIndex: String, private val doorNo: Int, private val type: Int) {
    fun rxRemote(): Observable<DoorParamsResp> = Observable.fromCallable {
        AgencyApiProvider.isapi(boxSerial, deviceIndex, "GET /ISAPI/AccessControl/Door/param/$doorNo?format=json&type=$type", null, DoorParamsResp::class.java)
    }
}

/** Sets a door's open time (s). */
class DoorDurationRequest(private val boxSerial: String, private val deviceIndex: String, private val doorNo: Int, private val duration: Int) {
    fun rxRemote(): Observable<BaseResponseStatusResp> = Observable.fromCallable {
        AgencyApiProvider.isapi(boxSerial, deviceIndex, "PUT /ISAPI/AccessControl/Door/param/$doorNo?format=json",
            DoorParamsResp().apply { doorParams = DoorParamsResp.DoorParams().apply { doorStatus = duration } }, BaseResponseStatusResp::class.java)
    }
}
