package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasArcInfoResp

/** A page answering an installer's trust (authorisation) message, as its presenter sees it. */
interface SiteAuthView : BaseView {
    fun showWaitingDialog(message: String?)

    /** Refusing failed with the cloud's error code. */
    fun onRejectFailed(errorCode: Int)

    /** The authorisation was refused. */
    fun onRejected()

    /** The authorisation was granted (siteTrust: the whole site is trusted). */
    fun onAuthorized(siteTrust: Boolean)

    /** The site's alarm receiving centres. */
    fun showArcInfos(arcInfos: List<SaasArcInfoResp.ArcInfo>?)
}
