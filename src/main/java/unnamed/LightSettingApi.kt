/*
 * Describes, for Retrofit, the two cloud calls on a device channel's switch. Both calls use one
 * path, with the serial and channel number in the path and the switch type as a query. The GET
 * call reads the state into SwitchStatusResp.enable, and the PUT call writes enable and returns
 * only the base response.
 */
package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** A device's switches as the cloud keeps them (type: DeviceSwitchType.type). */
interface LightSettingApi {

    class SwitchStatusResp : BaseRespV3() {
        /**
         * Starts false until a response body sets it.
         */
        var enable: Boolean = false
    }

    @GET("/v3/devices/{deviceSerial}/{channelNo}/switchStatus")
    fun getDeviceSwitchStatus(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int,
                              @Query("type") type: Int): Observable<SwitchStatusResp>

    /**
     * LinkSwitchClickListener calls this with channel 0 and the LIGHT_LINKAGE type.
     */
    @PUT("/v3/devices/{deviceSerial}/{channelNo}/switchStatus")
    fun setDeviceSwitchStatus(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int,
                              @Query("type") type: Int, @Query("enable") enable: Boolean): Observable<BaseRespV3>
}
