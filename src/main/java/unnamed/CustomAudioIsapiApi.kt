package unnamed

import com.hikvision.hikconnect.audioprocess.base.CustomAudioConfigStatusResp
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** A device's custom audio (alarm voices of its channels), through the cloud's ISAPI pass-through. */
interface CustomAudioIsapiApi {

    /** The voice format and size limit the device takes: {"CustomAudioCap": {...}}. */
    @GET("/ISAPI/Event/triggers/customAudio/capabilities?format=json")
    fun getCapabilities(@DeviceSerial deviceSerial: String): Observable<CustomAudioCapResp>

    @GET("/ISAPI/Event/triggers/customAudio/status?format=json")
    fun getConfigStatus(@DeviceSerial deviceSerial: String): Observable<CustomAudioConfigStatusResp>

    /** Stores a voice on a channel. */
    @PUT("/ISAPI/Event/triggers/customAudio/channels/{channel}?format=json")
    fun setCustomAudio(@DeviceSerial deviceSerial: String, @Path("channel") channel: String, @Body req: CustomAudioReq): Observable<BaseResponseStatusResp>
}
