package unnamed

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity

/** Answers an installer's trust message: refuse, share the site's devices then authorise, the site's centres. */
interface SiteAuthPresenter {
    fun getView(): SiteAuthView

    fun rejectSiteAuthorize(id: String, ezMsgid: String, appKey: String, devices: List<DevicesEntity>?, groupId: String)

    fun shareSiteDevices(messageInfo: SaasMessageInfo, siteTrust: Boolean, agree: Boolean)

    fun queryArcInfo(groupId: String)
}
