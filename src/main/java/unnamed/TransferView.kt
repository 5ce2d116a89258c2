package unnamed

import com.hikvision.hikconnect.routertemp.api.model.saas.SharedDevicesInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp

/** A page answering a site (owner) transfer message, as its presenter sees it. */
interface TransferView : SiteAuthView {
    fun showSiteInfoError()

    fun updateSiteInfo(id: String, ezvId: String?, shared: SharedDevicesInfo?, hasDevice: Boolean)

    fun showSiteDeviceInfo(data: SaasSiteInfoResp.Data)

    fun showError(errorCode: Int)

    /** A device move was answered (agreement: accepted). */
    fun onTransferHandled(agreement: Boolean)

    fun onTransferAccepted()

    fun onUnbindSuccess()
}
