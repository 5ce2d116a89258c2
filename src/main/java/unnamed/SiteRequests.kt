package unnamed

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.GetOpenUserIdResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.PermissionAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasArcInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteRejectAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.Null

// The installer service's requests of the site transfer and authorisation pages: each sends one
// request to the cloud when run remotely (asyncRemote, or a task on its executor).

private val siteApi: HikConvergenceApi get() = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)

/** A cloud request made of one call; it has no local value. */
open class SaasCallRequest<T>(private val call: () -> T) : BaseDataRequest<T, YSNetSDKException>() {
    override fun rawLocal(preResult: T?): T? = null

    override fun rawRemote(preResult: T?): T? = call()
}

/** Runs a request remotely and hands its outcome to the listener on the main thread. */
open class SaasRequestTask<T>(private val request: BaseDataRequest<T, YSNetSDKException>, private val listener: AsyncListener<T, YSNetSDKException>?) : Runnable {
    override fun run() = request.asyncRemote(listener)
}

/** A SaaS answer with an error code fails. */
private fun <T : BaseRespSaaS> T.checked(): T = apply {
    errorCode?.takeIf { it != "0" }?.let { throw YSNetSDKException("SaaS error $it", it.toIntOrNull() ?: YSNetSDKException.SERVER_ERROR) }
}

/** Refuses a trust message's authorisation (the permissions by site, the refused policies). */
class SiteRejectTask(msgId: String, appKey: String, permission: PermissionAuthorizeInfo, site: SaasSiteRejectAuthorizeInfo) : SaasCallRequest<Null?>({
    siteApi.rejectTrust(msgId, appKey, JsonUtils.toJson(permission), JsonUtils.toJson(site), site.version).execute()
    Null.INSTANCE
})

/** Grants a trust message's authorisation, or (from a request) answers a transfer message. */
class SiteAuthorizeTask private constructor(call: () -> Null, private val listener: AsyncListener<Null, YSNetSDKException>?) : SaasCallRequest<Null>(call), Runnable {
    constructor(msgId: String, appKey: String, permission: PermissionAuthorizeInfo, site: SaasSiteAuthorizeInfo) : this({
        siteApi.authorizeTrust(msgId, appKey, JsonUtils.toJson(permission), JsonUtils.toJson(site), site.version).execute()
        Null.INSTANCE
    }, null)

    constructor(request: SiteAuthorizeRequest, listener: AsyncListener<Null, YSNetSDKException>) : this({ request.remote()!! }, listener)

    override fun run() = asyncRemote(listener)
}

/** Answers a transfer message: the sites it hands over, authorised (signCode: the app key) by amsId. */
class SiteAuthorizeRequest(amsId: String?, signCode: String, info: SiteAuthorizeInfo) : SaasCallRequest<Null>({
    siteApi.authorizeTrust(amsId.orEmpty(), signCode, JsonUtils.toJson(info), "", "v1").execute()
    Null.INSTANCE
})

/** Gives the sites of a transfer message back (unbinds them). */
class SiteDeliverRequest(msgId: String?, appKey: String?, info: SiteAuthorizeInfo) : SaasCallRequest<Null>({
    siteApi.rejectTrust(msgId.orEmpty(), appKey.orEmpty(), JsonUtils.toJson(info), "", "v1").execute()
    Null.INSTANCE
})

/** Marks a message consumed with the user's answer (1 agreed, 0 refused). */
class SiteConsumeTask(msgId: String, acceptance: Int, request: TenantSiteConsumeRequest) : SaasCallRequest<Null>({
    siteApi.setSaasMessageConsume(msgId, acceptance, request).execute().checked()
    Null.INSTANCE
})

/** The same consume call, as the transfer page names it. */
typealias SiteAgreementRequest = SiteConsumeTask

/** The alarm receiving centres of a site. */
class ArcInfoQueryTask(groupId: String) : SaasCallRequest<SaasArcInfoResp?>({ siteApi.getArcInfoFromSite(ArcInfoRequest(groupId)).execute().checked() })

/** Answers a device move between sites (acceptance 1 or 0). */
class AgreementRequest(request: SaasMoveDeviceSiteRequest) : SaasCallRequest<SaasMoveDeviceSiteResp>({ siteApi.moveDeviceSite(request).execute() })

/** The installer's channel of the app (appKey): after a refused transfer the sites are synced again. */
class SiteSyncRequest(appKey: String?, offset: Int, limit: Int) : SaasCallRequest<GetOpenUserIdResp>({ siteApi.getOpenUserId(appKey.orEmpty(), offset, limit).execute() })

typealias AgreementTask = SaasRequestTask<SaasMoveDeviceSiteResp>
typealias SiteDeliverTask = SaasRequestTask<Null>
typealias SiteSyncTask = SaasRequestTask<GetOpenUserIdResp>
