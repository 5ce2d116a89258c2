package unnamed

import com.hikvision.hikconnect.add.devices.chime.model.DoorbellChimeInfoResponse
import com.hikvision.hikconnect.network.bean.BaseRespV3
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The cloud's answers about a doorbell's chime. */
interface ChimeInfoApi {

    /** The chime linked to the doorbell (managedDeviceInfo), with the HTTP response around it. */
    @GET("/v3/devices/{deviceSerial}/chime")
    fun getDoorbellChimeInfo(@Path("deviceSerial") deviceSerial: String): Observable<Response<DoorbellChimeInfoResponse>>

    /** The kind of chime the doorbell rings: 0 none, 1 mechanical, 2 electronic. */
    @PUT("/v3/devices/{deviceSerial}/chime/type")
    fun setChimeType(@Path("deviceSerial") deviceSerial: String, @Query("type") type: Int): ApiCall<BaseRespV3>
}
