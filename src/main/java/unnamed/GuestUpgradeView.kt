package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp

/**
 * The guest upgrade as its presenter sees it.
 */
interface GuestUpgradeView : BaseView {
    fun onVercodeSuccess(data: GetVercodeResp)

    fun onRegisterError(errorCode: Int)

    fun onUpgradeSuccess()

    fun onUpgradeError(errorCode: Int)
}
