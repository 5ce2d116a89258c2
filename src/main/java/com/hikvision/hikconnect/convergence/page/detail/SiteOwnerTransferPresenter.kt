/*
 * Drives a site transfer and authorization screen. It renders site info passed in from outside and
 * sends the user's decisions to the server: accept or reject a device move, deliver authorization,
 * and unbind. Each action shows a waiting dialog and runs a task on its request's executor. The
 * callback then dismisses the dialog, updates the view, posts a trust event and fires a
 * SiteAgreementRequest whose result is not observed. Every action reads messageInfo, so the caller
 * must assign it first. deliverSiteAuth finishes through TransferListener, which either completes
 * the accept or starts a site sync on reject.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.content.Context
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.SiteAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import unnamed.AgreementRequest
import unnamed.AgreementTask
import unnamed.CollectionUtils
import unnamed.SiteAgreementRequest
import unnamed.SiteAuthView
import unnamed.SiteAuthorizeRequest
import unnamed.SiteAuthorizeTask
import unnamed.SiteDeliverRequest
import unnamed.SiteDeliverTask
import unnamed.SiteSyncCallback
import unnamed.SiteSyncRequest
import unnamed.SiteSyncTask
import unnamed.SiteTransferContract
import unnamed.TransferView
import unnamed.UserManager
import unnamed.Logger

internal class SiteOwnerTransferPresenter(private val view: TransferView, private val context: Context) : BaseSiteAuthPresenter(view), SiteTransferContract {

    override fun getView(): SiteAuthView {
        return view
    }

    private val api: HikConvergenceApi = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
    /**
     * Must be set before acceptTransfer, unbindSite, handleTransferSuccess or buildAuthorizeInfo
     * run, because each of them force-unwraps it or its pushStatus.
     */
    var messageInfo: SaasMessageInfo? = null

    fun onSiteInfoLoaded(siteId: String, siteDeviceInfo: SaasSiteInfoResp) {
        Logger.log(
            "SiteOwnerTransfer",
            "SiteOwnerTransfer siteDeviceInfo:" + siteDeviceInfo.data.ezvId + "===" + siteDeviceInfo
                .data.id + "===" + siteDeviceInfo.data.groupId)
        // If CollectionUtils reports the response as empty, or ezvId is missing, the view shows an
        // error and no view update or query follows.
        if (CollectionUtils.isEmpty(siteDeviceInfo) || siteDeviceInfo.data.ezvId.isNullOrEmpty()) {
            Logger.log("SiteOwnerTransfer", "SiteOwnerTransfer siteDeviceInfo.ezvId is null")
            view.showSiteInfoError()
            return
        }
        // Only logged; it is true when the devices list is null or empty.
        val hasDeviceLoaded = siteDeviceInfo.data.devices
            .isNullOrEmpty()
        Logger.log("SiteOwnerTransfer", "SiteOwnerTransfer 轮训到设备，结束:$hasDeviceLoaded")
        // A site counts as having devices if either its own devices or its shared list is
        // non-empty. For example, no devices but one shared entry still gives true.
        var hasDevice = false
        if (!siteDeviceInfo.data.devices
                .isNullOrEmpty() || CollectionUtils.isNotEmpty(siteDeviceInfo.data.shared)
        ) {
            hasDevice = true
        }
        Logger.log("SiteOwnerTransfer", "SiteOwnerTransfer 轮训到设备，结束。 hasDevice:$hasDevice")
        view.updateSiteInfo(
            siteDeviceInfo.data.id, siteDeviceInfo.data.ezvId, siteDeviceInfo.data
                .shared, hasDevice)
        // The dialog is dismissed and device details are shown only when devices exist; otherwise
        // neither happens here.
        if (hasDevice) {
            view.dismissWaitingDialog()
            view.showSiteDeviceInfo(siteDeviceInfo.data)
        }
        // queryArcInfo runs whether or not devices were found, after the view update.
        queryArcInfo(siteId)
    }

    override fun acceptTransfer(agreement: Boolean) {
        // A null or empty id ends the call before any dialog or request.
        if (messageInfo!!.id.isNullOrEmpty()) {
            return
        }
        view.showWaitingDialog()
        val request = SaasMoveDeviceSiteRequest().apply {
            msgId = messageInfo?.id
            // The decision is sent as 1 for accept and 0 for reject.
            acceptance = if (agreement) 1 else 0
        }
        val moveRequest = AgreementRequest(request)
        moveRequest.mExecutor.execute(AgreementTask(moveRequest, object : AsyncListener<SaasMoveDeviceSiteResp, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                view.dismissWaitingDialog()
                super.onError(error)
                view.showError(error.errorCode)
            }

            // After the move succeeds, a consume request carrying the user's contact fields, the
            // decision and groupId goes out with the same 1/0 flag. The view is then notified and
            // a trust event is posted with final argument 0.
            override fun onResult(r: SaasMoveDeviceSiteResp?, from: From) {
                view.dismissWaitingDialog()
                val request = buildConsumeRequest()
                request.agreement = agreement
                request.groupId = messageInfo?.groupId
                if (agreement) {
                    SiteAgreementRequest(messageInfo!!.id, 1, request).asyncRemote(null)
                } else {
                    SiteAgreementRequest(messageInfo!!.id, 0, request).asyncRemote(null)
                }
                view.onTransferHandled(agreement)
                postTrustEvent(messageInfo!!.pushStatus, messageInfo!!.id, 0)
            }
        }))
    }

    /**
     * Copies phone, email and user name from the current user, using empty strings when the user
     * or a field is missing. Callers set agreement and groupId themselves.
     */
    private fun buildConsumeRequest(): TenantSiteConsumeRequest {
        val request = TenantSiteConsumeRequest()
        val saasAcount: String = UserManager.getUserInfo()?.email ?: ""
        val saasPhone: String = UserManager.getUserInfo()?.phone ?: ""
        val saasUserName = UserManager.getUserInfo()?.username ?: ""
        request.run {
            phone = saasPhone
            email = saasAcount
            userName = saasUserName
        }
        return request
    }

    /**
     * Final step of an accepted delivery; the trust event uses final argument 1. The agreement
     * flag is always 1. User details and groupId are included only when siteCategoryEnum is 1;
     * other categories send a blank TenantSiteConsumeRequest.
     */
    fun handleTransferSuccess(saasId: String) {
        view.dismissWaitingDialog()
        view.onTransferAccepted()
        postTrustEvent(messageInfo!!.pushStatus, saasId, 1)
        if (messageInfo?.siteCategoryEnum == 1) {
            val request = buildConsumeRequest()
            request.agreement = true
            request.groupId = messageInfo?.groupId
            SiteAgreementRequest(saasId, 1, request).asyncRemote(null)
        } else {
            val request = TenantSiteConsumeRequest()
            SiteAgreementRequest(saasId, 1, request).asyncRemote(null)
        }
    }

    // Result of delivering the site authorization.
    internal class TransferListener(
        private val accept: Boolean,
        private val presenter: SiteOwnerTransferPresenter,
        private val saasId: String
    ) : AsyncListener<Null, YSNetSDKException>() {

        /**
         * On failure the dialog closes and the error code is shown. No sync and no agreement
         * request follows.
         */
        override fun onError(error: YSNetSDKException) {
            presenter.view.dismissWaitingDialog()
            super.onError(error)
            presenter.view.showError(error.errorCode)
        }

        /**
         * On reject, the site is synced for the message's appKey through SiteSyncCallback, which
         * holds this presenter and the id. The waiting dialog is not dismissed here. On accept,
         * control goes straight to handleTransferSuccess, which closes it.
         */
        override fun onResult(r: Null?, from: From) {
            if (!accept) {
                val syncRequest = SiteSyncRequest(presenter.messageInfo?.appKey, 0, 1)
                syncRequest.mExecutor.execute(
                    SiteSyncTask(
                        syncRequest, SiteSyncCallback(presenter, saasId)
                    )
                )
            } else {
                presenter.handleTransferSuccess(saasId)
            }
        }
    }

    /**
     * Needs a non-empty message id, which becomes saasId for the rest of the chain. The
     * authorization request is addressed by the message's ezvMsgId.
     */
    override fun deliverSiteAuth(agreement: Boolean) {
        val saasId = messageInfo?.id
        if (saasId.isNullOrEmpty()) {
            return
        }
        view.showWaitingDialog(context.getString(R.string.saas_detail_delivering_tips))
        val amsId = messageInfo?.ezvMsgId
        val signCode = ""
        val authorizeRequest = SiteAuthorizeRequest(amsId, signCode, buildAuthorizeInfo())
        authorizeRequest.mExecutor.execute(
            SiteAuthorizeTask(
                authorizeRequest,
                TransferListener(
                    agreement,
                    this,
                    saasId
                )
            )
        )
    }

    /**
     * Builds an authorization holding exactly one site, the message's groupId. Its type is mapped
     * from pushStatus, which must be non-null, and the result is logged as JSON.
     */
    private fun buildAuthorizeInfo(): SiteAuthorizeInfo {
        val siteAuthorizeInfo = SiteAuthorizeInfo()
        siteAuthorizeInfo.sites = ArrayList<SiteAuthorizeInfo.Site?>()
        siteAuthorizeInfo.type = PushStatus.toAuthorizeType(messageInfo?.pushStatus!!)
        val site = SiteAuthorizeInfo.Site()
        site.siteId = messageInfo?.groupId
        siteAuthorizeInfo.sites.add(site)
        Logger.log("SiteOwnerTransferPresenter", "siteInfo: " + JsonUtils.toJson(siteAuthorizeInfo))
        return siteAuthorizeInfo
    }

    /**
     * Sends the deliver request with the message's ezvMsgId, appKey and the same one-site
     * authorization info. The message id is captured before the call for use when it completes.
     */
    override fun unbindSite() {
        view.showWaitingDialog()
        val saasId: String? = messageInfo?.id
        val deliverRequest = SiteDeliverRequest(messageInfo?.ezvMsgId, messageInfo?.appKey, buildAuthorizeInfo())
        deliverRequest.mExecutor.execute(SiteDeliverTask(deliverRequest, object : AsyncListener<Null, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                view.dismissWaitingDialog()
                super.onError(error)
                view.showError(error.errorCode)

            }

            // On success the view is updated first, then the trust event is posted with final
            // argument 0. A rejecting consume request follows, with full user details when
            // siteCategoryEnum is 1 and a blank request otherwise.
            override fun onResult(r: Null?, from: From) {
                view.dismissWaitingDialog()
                view.onUnbindSuccess()
                postTrustEvent(messageInfo?.pushStatus!!, saasId!!, 0)
                if (messageInfo?.siteCategoryEnum == 1) {
                    val request = buildConsumeRequest()
                    request.agreement = false
                    request.groupId = messageInfo?.groupId
                    SiteAgreementRequest(saasId, 0, request).asyncRemote(null)
                } else {
                    SiteAgreementRequest(saasId, 0, TenantSiteConsumeRequest()).asyncRemote(null)
                }
            }
        }))
    }
}
