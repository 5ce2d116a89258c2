package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import android.content.Intent
import android.net.Uri
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import org.greenrobot.eventbus.EventBus
import unnamed.AppInfoHolder
import unnamed.AppSession
import unnamed.AxiomStrings

/** What the extension module's settings do outside the module's own configuration. */
object ExtensionUtil {

    /** Opens the user guide of a model (a page under the app's server address). */
    fun openUserGuide(activity: android.app.Activity, model: ExtDeviceModelEnum?) {
        val guide = model?.userGuide ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppInfoHolder.instance.getServerAddress().trimEnd('/') + "/" + guide)))
    }

    fun openUserGuide(activity: ExtensionSettingActivity) = openUserGuide(activity, activity.deviceModel)

    /** Deletes the module; the lists of modules are told and the screen closes. */
    fun deleteModule(activity: ExtensionSettingActivity, moduleId: Int) {
        activity.showWaitingDialog()
        activity.presenter.subscribe(Axiom2HttpUtil.deleteExtensionModule(AppSession.getInstance().deviceId, moduleId),
            object : Axiom2Subscriber<BaseResponseStatusResp>(activity) {
                override fun onNext(t: BaseResponseStatusResp) {
                    activity.showToast(AxiomStrings.ax2_delete_success)
                    EventBus.getDefault().post(RefreshExtDevAllEvent(ExtDevType.ExtensionModule))
                    activity.finish()
                }

                override fun onFinish() {
                    activity.dismissWaitingDialog()
                }
            })
    }
}
