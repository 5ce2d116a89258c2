package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.POST
import retrofit2.http.Query

/** The owner shares a device with another account. */
interface SiteShareApi {
    @POST("/v3/share/v1/devices/share")
    fun shareDevice(@Query("deviceSerial") deviceSerial: String, @Query("account") account: String): ApiCall<BaseRespV3>
}
