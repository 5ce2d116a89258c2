package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BindAccountRequest
import com.hikvision.hikconnect.convergence.http.bean.BindAccountResponse
import com.hikvision.hikconnect.convergence.http.bean.UserInfoRequest
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The installer service's authorisation of this account for a third-party app, and the binding
 * of the account to an installer.
 */
interface AuthApi {

    /** Authorises the app that holds identityKey; data is the auth code when one was asked for. */
    @POST("customer/proxy/customer/trust/v1/thirdparty/authorize")
    fun authorize(
        @Query("identityKey") identityKey: String,
        @Query("needAuthCode") needAuthCode: Boolean,
        @Body userInfo: UserInfoRequest
    ): ApiCall<BaseSaasResponse<String>>

    @POST("customer/proxy/customer/trust/v1/thirdparty/bind")
    fun bindAccount(@Body request: BindAccountRequest): ApiCall<BindAccountResponse>

    /** Tells the installer service whose devices are handed over: the account's owner details. */
    @POST("customer/proxy/customer/trust/v1/thirdparty/owner")
    fun bindAccount(@Query("email") email: String, @Query("phone") phone: String, @Query("userId") userId: String): ApiCall<BaseRespSaaS>

    /** Hands the listed devices to the installer of appKey, with the permissions granted on each. */
    @POST("customer/proxy/customer/trust/v1/device/hosting")
    fun hostDevices(@Query("appKey") appKey: String, @Body devices: List<DeviceBindingRequest>): ApiCall<BaseRespSaaS>

    /** Unbinds the account from its installer. */
    @POST("customer/proxy/customer/trust/v1/thirdparty/unbind")
    fun unbindAccount(): ApiCall<BaseRespSaaS>
}
