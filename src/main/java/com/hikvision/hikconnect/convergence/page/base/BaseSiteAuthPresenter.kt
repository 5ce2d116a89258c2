/*
 * Handles a user's answer to a site authorization request, either rejecting it or agreeing and
 * sharing the site's devices. On the agree path, shareSiteDevices merges the message devices with
 * the shared-company devices and checks them for an attendance policy. It then either authorizes
 * at once or first runs a share-to-accounts flow, and executeSiteAuthorize is reached only through
 * SuccessCallback. Both paths open a waiting dialog that is closed on completion, and
 * buildPermissionInfo builds the permission body for each. On success, trust events are posted on
 * EventBus and a consume request is sent whose outcome is not observed.
 */
package com.hikvision.hikconnect.convergence.page.base

import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedCompanyInfo
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.PermissionAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasArcInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteRejectAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.ArcInfoQueryTask
import unnamed.CollectionUtils
import unnamed.DeviceListListener
import unnamed.Logger
import unnamed.ShareCompletionCallback
import unnamed.ShareSiteDeviceManager
import unnamed.ShareTimeoutRunnable
import unnamed.ShareToAccountsAction
import unnamed.SiteAuthPresenter
import unnamed.SiteAuthView
import unnamed.SiteAuthorizeTask
import unnamed.SiteConsumeTask
import unnamed.SiteRejectTask
import unnamed.SuccessCallback
import unnamed.TrustChangedEvent
import unnamed.TrustResourceEvent

open class BaseSiteAuthPresenter(private val view: SiteAuthView) : BasePresenter(view), SiteAuthPresenter {
    private val deviceSharedTokenMap: HashMap<String, String?> = HashMap()

    /**
     * Only devices whose isRelateCloudStorageDevice is null or empty get a Permission holding
     * their serial and policyStr. For example, device A with an empty flag and device B with flag
     * "1" give one permission, for A. Null devices give an empty permissions list with siteId
     * still set.
     */
    private fun buildPermissionInfo(id: String, devices: List<DevicesEntity>?): PermissionAuthorizeInfo = PermissionAuthorizeInfo().apply {
        permissions = mutableListOf()
        siteId = id
        devices?.forEach { item ->
            if (item.isRelateCloudStorageDevice.isNullOrEmpty()) {
                permissions.add(PermissionAuthorizeInfo.Permission().apply {
                    deviceSerial = item.deviceSerial
                    policy = item.policyStr
                })
            }
        }
    }.also { Logger.d("BaseSiteAuthPresenter", "generatePermissionInfo: ${JsonUtils.toJson(it)}") }

    override fun rejectSiteAuthorize(id: String, ezMsgid: String, appKey: String, devices: List<DevicesEntity>?, groupId: String) {
        getView().showWaitingDialog()
        // The permission info is keyed by groupId, while the trust event and consume request below
        // use id.
        val permissionInfo = buildPermissionInfo(groupId, devices)
        // Each device is listed with the types of its selected expected policies (isSelected == 1)
        // as an int array. Policies of types 1, 2 and 3 with only 2 selected give policys [2]. A
        // null devices argument leaves the list empty.
        val siteInfo = SaasSiteRejectAuthorizeInfo().apply {
            version = "v1"
            this.devices = mutableListOf()
            if (devices != null) {
                devices.forEach { item ->
                    this.devices.add(SaasSiteRejectAuthorizeInfo.SiteDevice().apply {
                        deviceSerial = item.deviceSerial
                        val policys = mutableListOf<Int>()
                        item.expPolicy.forEach { policy ->
                            if (policy.isSelected == 1) {
                                policys.add(policy.type)
                            }
                        }
                        this.policys = policys.toIntArray()
                    })
                }
                Logger.d("BaseSiteAuthPresenter", "\u6743\u9650\u6d4b\u8bd5 SaasSiteRejectAuthorizeInfo: ${JsonUtils.toJson(this)}")
            }
        }
        // On error the dialog closes and the error code goes to the view. On success the view is
        // told, and a trust event with agree 0 is posted for id. A consume request with flag 0 is
        // then sent with a null listener, so its outcome is never seen here.
        SiteRejectTask(ezMsgid, appKey, permissionInfo, siteInfo).asyncRemote(object : AsyncListener<Null?, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                super.onError(error)
                getView().dismissWaitingDialog()
                getView().onRejectFailed(error.errorCode)
            }

            override fun onResult(data: Null?, from: From) {
                getView().dismissWaitingDialog()
                getView().onRejected()
                postTrustEvent(PushStatus.TRUST_RESOURCE.type, id, 0)
                SiteConsumeTask(id, 0, TenantSiteConsumeRequest()).asyncRemote(null)
            }
        })
    }

    override fun shareSiteDevices(messageInfo: SaasMessageInfo, siteTrust: Boolean, agree: Boolean) {
        getView().showWaitingDialog()
        Logger.d("BaseSiteAuthPresenter", "appKey: ${messageInfo.appKey},ezMsgid: ${messageInfo.ezvMsgId}")
        var isAttendance = false
        val devices = mutableListOf<DevicesEntity>()
        // The copies are made field by field, so the merge below sets curPolicy and expPolicy on
        // copies rather than on the entries of messageInfo.devices. The copies start out sharing
        // the original expPolicy list, but the merge replaces that list rather than mutating it.
        val cloneDevices = mutableListOf<DevicesEntity>()
        if (!messageInfo.devices.isNullOrEmpty()) {
            devices.addAll(messageInfo.devices)
        }
        devices.forEach { item ->
            cloneDevices.add(DevicesEntity().also {
                it.deviceSerial = item.deviceSerial
                it.deviceName = item.deviceName
                it.channelNo = item.channelNo
                it.channelName = item.channelName
                it.deviceType = item.deviceType
                it.thirdPartyCompanyName = item.thirdPartyCompanyName
                it.expPolicy = item.expPolicy
                it.curPolicy = item.curPolicy
                it.relPolicy = item.relPolicy
                it.isRelateCloudStorageDevice = item.isRelateCloudStorageDevice
                it.deviceCategory = item.deviceCategory
            })
        }
        // The merge runs only when agreeing and the shared info is valid. A shared device that
        // matches a copy by serial updates that copy and puts it into devices; a shared device
        // with no match is added to devices as it is.
        if (agree && CollectionUtils.isValid(messageInfo.shared)) {
            if (!messageInfo.shared.devices.isNullOrEmpty()) {
                messageInfo.shared?.devices?.forEach { device ->
                    val item = cloneDevices.find { it.deviceSerial == device.deviceSerial }
                    if (CollectionUtils.isValid(item)) {
                        devices.remove(item!!)
                        // The shared device's value is the left operand of + and the copy's own
                        // value is the right one.
                        item.curPolicy = device.curPolicy + item.curPolicy
                        val oldExpPolicy = mutableListOf<ExpPolicyEntity>()
                        device.expPolicy.forEach { expPolicy ->
                            if (expPolicy.isSelected == 1) {
                                oldExpPolicy.add(expPolicy)
                            }
                        }
                        val newExpPolicy = mutableListOf<ExpPolicyEntity>()
                        item.expPolicy.forEach { expPolicy ->
                            if (expPolicy.isSelected == 1) {
                                newExpPolicy.add(expPolicy)
                            }
                        }
                        // The merged policy list puts the shared device's selected policies first,
                        // then the copy's own selected ones. Shared [P1] and own [P2] give [P1,
                        // P2]; unselected policies from either side are dropped.
                        val filteredExpPolicy = mutableListOf<ExpPolicyEntity>()
                        filteredExpPolicy.addAll(oldExpPolicy)
                        filteredExpPolicy.addAll(newExpPolicy)
                        item.expPolicy = filteredExpPolicy
                        devices.add(item)
                    } else {
                        devices.add(device)
                    }
                }
            }
        }
        // The flag is set if any device in the merged list, copies or shared additions, reports an
        // attendance policy.
        devices.forEach { item ->
            if (item.hasAttendanceExpPolicy()) {
                isAttendance = true
            }
        }
        // The authorize request is sent only from this callback, either directly below or after
        // the account-sharing flow finishes.
        val callback = SuccessCallback({ ->
            executeSiteAuthorize(messageInfo, isAttendance, siteTrust, agree, devices)
        }, this)
        Logger.d("ShareSiteDeviceManager", "startShareSiteDeviceToTargetAccount enter")
        val selectedAccounts = messageInfo.batchHcAccounts?.filter { it.selected }
        // A null batchHcAccounts skips sharing. An empty selection or a message with no devices
        // also goes straight to the callback.
        if (selectedAccounts == null) {
            callback.onSuccess()
        } else {
            val messageDevices = messageInfo.devices
            if (selectedAccounts.isNotEmpty() && !messageDevices.isNullOrEmpty()) {
                // The Ref holders let the share action, the timeout runnable and the listener
                // reach one another even though they are created in sequence.
                val handled = Ref.BooleanRef()
                val deviceInfos = ArrayList<DeviceInfoEx>()
                val listenerRef = Ref.ObjectRef<DeviceListListener>()
                val timeoutRef = Ref.ObjectRef<Runnable>()
                val shareAction = ShareToAccountsAction(messageInfo, deviceInfos, listenerRef, timeoutRef, selectedAccounts, callback)
                val timeoutRunnable = ShareTimeoutRunnable(shareAction, listenerRef, callback, 1)
                // timeoutRef is filled before the 30-second timeout is posted, so the share action
                // can reach the runnable.
                timeoutRef.element = timeoutRunnable
                ShareSiteDeviceManager.handler.postDelayed(timeoutRunnable, 30000L)
                // If the devices are not yet loaded, a DeviceListListener is registered and stored
                // in listenerRef, so the timeout and share action can reach it.
                if (!ShareSiteDeviceManager.shareIfDevicesLoaded(messageInfo, deviceInfos, listenerRef, timeoutRef, selectedAccounts, callback)) {
                    val listener = DeviceListListener(messageDevices, messageInfo, deviceInfos, listenerRef, timeoutRef, selectedAccounts, callback, handled, shareAction)
                    listenerRef.element = listener
                    ShareSiteDeviceManager.addDeviceListListener(listener)
                }
            } else {
                callback.onSuccess()
            }
        }
    }

    private fun executeSiteAuthorize(messageInfo: SaasMessageInfo, isAttendance: Boolean, isSiteTrust: Boolean, agree: Boolean, devices: MutableList<DevicesEntity>?) {
        val ezvMsgId = messageInfo.ezvMsgId
        val groupId = messageInfo.groupId
        val permissionInfo = buildPermissionInfo(groupId, devices)
        val siteInfo = SaasSiteAuthorizeInfo().apply {
            version = "v2"
            this.devices = mutableListOf()
            // When both the message devices and the shared devices are empty, return@apply skips
            // filling devices and shared. The request is still sent with an empty device list and
            // no shared block.
            if (CollectionUtils.isEmpty(messageInfo.devices) && CollectionUtils.isEmpty(messageInfo.shared?.devices)) return@apply
            // Site devices come from messageInfo.devices, not from the merged list. The merged
            // list only feeds the permission info built above.
            messageInfo.devices?.forEach { item ->
                this.devices.add(SaasSiteAuthorizeInfo.SiteDevice().apply {
                    deviceSerial = item.deviceSerial
                    val policyEntities = mutableListOf<SaasSiteAuthorizeInfo.PolicyEntity>()
                    item.expPolicy?.forEach { policy ->
                        if (policy.isSelected == 1) {
                            policyEntities.add(SaasSiteAuthorizeInfo.PolicyEntity().apply {
                                timeType = policy.timeType
                                type = policy.type
                                isHidePermissionApply = policy.isHidePermissionApply
                            })
                        }
                    }
                    this.policys = policyEntities
                })
            }
            // The shared block is built whether agree is true or false, and agree is carried
            // inside it. A missing company id becomes an empty id.
            shared = SaasSiteAuthorizeInfo.SharedDeviceInfo().apply {
                this.agree = agree
                this.company = SharedCompanyInfo().apply {
                    this.id = messageInfo.shared?.company?.id ?: ""
                }
                val sharedDevices = mutableListOf<SaasSiteAuthorizeInfo.SiteDevice>()
                messageInfo.shared?.devices?.forEach { item ->
                    sharedDevices.add(SaasSiteAuthorizeInfo.SiteDevice().apply {
                        deviceSerial = item.deviceSerial
                        val policyEntities = mutableListOf<SaasSiteAuthorizeInfo.PolicyEntity>()
                        item.expPolicy?.forEach { policy ->
                            if (policy.isSelected == 1) {
                                policyEntities.add(SaasSiteAuthorizeInfo.PolicyEntity().apply {
                                    timeType = policy.timeType
                                    type = policy.type
                                    isHidePermissionApply = policy.isHidePermissionApply
                                })
                            }
                        }
                        this.policys = policyEntities
                    })
                }
                this.devices = sharedDevices
            }
            Logger.d("BaseSiteAuthPresenter", "\u6743\u9650\u6d4b\u8bd5 SaasSiteAuthorizeInfo: ${JsonUtils.toJson(this)}")
        }
        // An empty appKey is passed here, unlike the reject path. The completion is handed to
        // ShareCompletionCallback with the trust flag, this presenter, the attendance flag and the
        // message.
        SiteAuthorizeTask(ezvMsgId, "", permissionInfo, siteInfo).asyncRemote(ShareCompletionCallback(isSiteTrust, this, isAttendance, messageInfo))
    }

    override fun queryArcInfo(groupId: String) {
        // Errors go only to the base listener, and the view is not updated on failure.
        ArcInfoQueryTask(groupId).asyncRemote(object : AsyncListener<SaasArcInfoResp?, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                super.onError(error)
            }

            override fun onResult(data: SaasArcInfoResp?, from: From) {
                // Arc infos are shown only when both the response and its data pass
                // CollectionUtils.isValid; otherwise nothing reaches the view.
                if (CollectionUtils.isValid(data) && CollectionUtils.isValid(data!!.data)) {
                    data.data.let { arcInfos ->
                        Logger.d("BaseSiteAuthPresenter", "siteArcInfoResp: $arcInfos")
                        getView().showArcInfos(arcInfos)
                    }
                }
            }
        })
    }

    override fun getView(): SiteAuthView {
        return view
    }

    /**
     * Two events are posted. TrustResourceEvent carries status, msgId and agree. TrustChangedEvent
     * is true only when status equals the TRUST_RESOURCE type, which holds for both calls in this
     * class.
     */
    fun postTrustEvent(status: Int, msgId: String, agree: Int) {
        EventBus.getDefault().post(TrustResourceEvent(status, msgId, agree))
        EventBus.getDefault().post(TrustChangedEvent(status == PushStatus.TRUST_RESOURCE.type))
    }

    companion object {
        /**
         * This mirrors the reject success path with agree 1 and consume flag 1. It closes the
         * waiting dialog opened by shareSiteDevices, reports the trust flag to the view, and sends
         * the consume request with a null listener.
         */
        fun finishTrustAuthorize(presenter: BaseSiteAuthPresenter, siteTrust: Boolean, msgId: String) {
            presenter.getView().dismissWaitingDialog()
            presenter.getView().onAuthorized(siteTrust)
            presenter.postTrustEvent(PushStatus.TRUST_RESOURCE.type, msgId, 1)
            SiteConsumeTask(msgId, 1, TenantSiteConsumeRequest()).asyncRemote(null)
        }
    }
}
