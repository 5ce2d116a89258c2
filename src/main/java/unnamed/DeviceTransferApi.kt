/*
 * Retrofit declarations of the three calls that hand a device to another account. Every path
 * carries the device serial, and the code itself does not enforce the order of the calls.
 */
package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/** The cloud's device transfer: a code to the owner's contact, its check, and the transfer. */
interface DeviceTransferApi {
    @POST("/v3/userdevices/v1/devices/{deviceSerial}/transfer/smscode")
    fun sendSmsCode(@Path("deviceSerial") deviceSerial: String): ApiCall<SmsCodeResp>

    @FormUrlEncoded
    @POST("/v3/userdevices/v1/devices/{deviceSerial}/transfer/smscode/check")
    fun checkSmsCode(@Path("deviceSerial") deviceSerial: String, @Field("smsCode") smsCode: String): ApiCall<BaseRespV3>

    /**
     * keepShare is sent in the form as the text true or false.
     */
    @FormUrlEncoded
    @POST("/v3/userdevices/v1/devices/{deviceSerial}/transfer")
    fun transfer(
        @Path("deviceSerial") deviceSerial: String,
        @Field("account") account: String,
        @Field("validateCode") validateCode: String,
        @Field("keepShare") keepShare: Boolean
    ): ApiCall<BaseRespV3>

    /**
     * Adds the contact field to the base response. It stays null when the reply has none.
     */
    class SmsCodeResp : BaseRespV3() {
        var contact: String? = null
    }
}
