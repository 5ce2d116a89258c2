/*
 * Shows an on/off row for an agency device in the device settings screen. The row reads its state
 * from, and sends changes to, the gateway-box API, which is looked up through ARouter.
 * loadEncryptStatus decides whether the row is visible, asks the device for its current state, and
 * attaches the click handler. onClick asks the user to confirm in a dialog, then calls setEncrypt,
 * which calls setCameraEnabledAsync. The switch is moved only when the callback reports true.
 * Every subscription is added to the disposables held by the base class.
 */
package com.hikvision.hikconnect.devicesetting.holder.agency

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import io.reactivex.disposables.CompositeDisposable
import unnamed.AreaIdRes
import unnamed.HolderType
import unnamed.LayoutRes
import unnamed.ResultConsumer
import unnamed.SettingHolderProvider
import unnamed.StringRes
import unnamed.UserManager

/**
 * The annotation registers this holder under TYPE_AGENCY_VIDEO_ENTRY, and the holder inflates the
 * video-encrypt layout.
 */
@HolderType(SettingType.TYPE_AGENCY_VIDEO_ENTRY)
class AgencyVideoEncyptHolder(
    containerLayout: View, provider: SettingHolderProvider?,
    compositeDisposable: CompositeDisposable?
) : BaseAgencySettingHolder(containerLayout, provider, compositeDisposable) {

    /**
     * Bound in findViews and null before that, which is why every use goes through a safe call.
     */
    @JvmField
    var encryptSwitch: HikSwitchButton? = null

    /**
     * Extends the base version by adding the device query and the click listener to the show/hide
     * decision.
     */
    override fun loadEncryptStatus() {
        // provider is null after detachProvider, so a detached holder returns here without
        // changing its visibility.
        if (provider == null) {
            return
        }
        if (shouldShow()) {
            setItemVisible(true)
            // Reflects the device's current encryption state on the switch
            val statusCallback: (Boolean?) -> Unit = {
                encryptSwitch?.setChecked(it == true, false)
            }

            // With no serial the query is skipped, but the click listener is still attached below.
            val deviceSerial = provider?.getDeviceSerial()
            if (deviceSerial != null) {
                // The ARouter lookup is nullable; when it yields null, nothing is queried and
                // nothing is added to disposables.
                ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                    ?.checkDeviceUpgrade(deviceSerial, ResultConsumer(statusCallback))
                    ?.let { disposables?.add(it) }
            }

            // The listener is attached only in the visible branch, so a hidden row never gets a
            // click handler from here.
            encryptSwitch?.setOnClickListener(this)
        } else {
            setItemVisible(false)
        }
    }

    /**
     * The shared layout also holds a password row and a hint text, and this holder hides both.
     */
    override fun findViews() {
        encryptSwitch = findView(AreaIdRes.encrypt_button) as HikSwitchButton?
        val modifyPwdLayout = findView(AreaIdRes.modify_password_layout) as LinearLayout?
        modifyPwdLayout?.visibility = View.GONE
        val tipView = findView(AreaIdRes.enctypt_hint_tv) as TextView?
        tipView?.visibility = View.GONE
    }

    override fun getLayoutResId(): Int {
        return LayoutRes.layout_device_setting_video_encrypt
    }

    /**
     * Both branches confirm before calling setEncrypt, and the switch changes only when the
     * callback reports true. If the request is refused or setEncrypt returns early, the switch
     * keeps its old state.
     */
    override fun onClick(v: View) {
        if (v.id == AreaIdRes.encrypt_button) {
            // provider!! throws if the holder was detached; a null activity simply ends the click.
            val activity = provider!!.getActivity() ?: return
            // Status 1 means encryption is currently on, so the dialog asks to turn it off
            if (encryptSwitch?.status == 1) {
                // Only this branch checks isFinishing before building the dialog.
                if (activity.isFinishing) return
                // The empty negative handler just closes the dialog.
                val dialog = AlertDialog.Builder(activity)
                    .setNegativeButton(StringRes.hc_public_cancel) { _, _ -> }
                    .setPositiveButton(StringRes.hc_public_ok) { _, _ ->
                        setEncrypt(false) {
                            if (it) {
                                encryptSwitch?.setChecked(false, false)
                            }
                        }
                    }
                dialog.setMessage(activity.getString(StringRes.detail_safe_close_btn_tip))
                dialog.create().show()
            } else {
                val dialog = AlertDialog.Builder(activity)
                    .setNegativeButton(StringRes.hc_public_cancel) { _, _ -> }
                    .setPositiveButton(StringRes.hc_public_ok) { _, _ ->
                        setEncrypt(true) {
                            if (it) {
                                encryptSwitch?.setChecked(true, false)
                            }
                        }
                    }
                // The message depends on whether UserManager has user info: non-null shows
                // detail_safe_btn_company_tip, and null shows detail_safe_btn_tip.
                if (UserManager.getUserInfo() != null) {
                    dialog.setMessage(activity.getString(StringRes.detail_safe_btn_company_tip))
                } else {
                    dialog.setMessage(activity.getString(StringRes.detail_safe_btn_tip))
                }
                dialog.create().show()
            }
        }
    }

    /**
     * True only when the gateway API reports DeviceModel.NVR for this serial. A missing API gives
     * null, which is not equal to NVR, so the result is false; a null serial is sent as "".
     */
    override fun isNvrDevice(): Boolean {
        val gatewayBoxCommonApi =
            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        return gatewayBoxCommonApi?.getDeviceModel(provider?.getDeviceSerial() ?: "") == DeviceModel.NVR
    }

    /**
     * Returns without calling callback when the serial or the API is missing, so callers must not
     * wait for a reply. The subscription is added to disposables.
     */
    fun setEncrypt(enable: Boolean, callback: (Boolean) -> Unit) {
        val deviceSerial = provider?.getDeviceSerial() ?: return
        val gatewayBoxCommonApi =
            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java) ?: return
        gatewayBoxCommonApi.setCameraEnabledAsync(deviceSerial, enable) { result: Boolean ->
            callback(result)
        }?.let { disposables?.add(it) }
    }
}
