/*
 * Builds the delete-device row of the agency settings. findViews binds the button and the offline
 * prompt, and loadEncryptStatus wires the click and hides the prompt. On a tap, onClick checks the
 * device before asking for confirmation. The device, looked up under its serial alias, must be
 * online, and a device reported as supporting door control is refused. A shared device gets a
 * different dialog text from an unshared one. Confirming calls deleteDevice, which posts a list
 * refresh and closes the activity on success. Its async work joins the inherited disposables.
 */
package com.hikvision.hikconnect.devicesetting.holder.agency

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import unnamed.AreaIdRes
import unnamed.HolderType
import unnamed.LayoutRes
import unnamed.SettingHolderProvider
import unnamed.StringRes

@HolderType(SettingType.TYPE_AGENCY_DELETE_DEVICE)
class AgencyDeleteHolder(containerLayout: View, provider: SettingHolderProvider?, compositeDisposable: CompositeDisposable?) : BaseAgencySettingHolder(containerLayout, provider, compositeDisposable) {

	var deleteButton: Button? = null

	var offlinePromptView: TextView? = null

	override fun findViews() {
		deleteButton = findView(AreaIdRes.delete_device) as Button?
		offlinePromptView = findView(AreaIdRes.offline_prompt) as TextView?
	}

    /**
     * Ignores ext and returns true for any value, null included.
     */
    override fun isDeviceAvailable(ext: DeviceInfoExt?): Boolean = true

	override fun isNvrDevice(): Boolean = true

	override fun getLayoutResId(): Int = LayoutRes.layout_device_setting_delete

	/**
	 * Only wires the click and hides the offline prompt; the online check waits for onClick, so
	 * the prompt stays hidden even for offline devices.
	 */
	override fun loadEncryptStatus() {
		deleteButton?.setOnClickListener(this)
		offlinePromptView?.visibility = View.GONE
	}

	override fun onClick(v: View) {
		// Both the activity and the serial are needed for the dialog and the delete call; if
		// either is missing, the tap does nothing.
		val activity = provider?.getActivity() ?: return

		val deviceSerial = provider?.getDeviceSerial() ?: return
		val deviceService = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
		// The cache is read under the alias the gateway API gives for the serial, not the raw
		// serial; if the API cannot be routed, the alias argument is null.
		val deviceInfoExt = DeviceManager.getDevice<DeviceInfoExt>(deviceService?.getDeviceSerialAlias(deviceSerial)).local()
		val isOnline = deviceInfoExt?.deviceInfoEx?.isOnline
		// Comparing against true treats a null status as offline: with no cached device or no
		// info, isOnline is null and the not-online message is shown.
		if (true != isOnline) {
			showMessage(StringRes.box_un_online_dont_delete_agency)
			return
		}
		// Runs after the online test, so an offline device gets the offline message even if it
		// also supports door control.
		if (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.isSupportDoorControl(deviceSerial) == true) {
			showMessage(StringRes.tenant_device_cannot_delete)
			return
		}
		// A shared device gets a titled dialog with a hosted-device warning, and any other device
		// gets a plain message. Both confirm into deleteDevice, and both cancel with an empty
		// handler that only closes the dialog.
		if (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.isDeviceShared(deviceSerial) == true) {
			val dDialog = AlertDialog.Builder(activity).setTitle(StringRes.hc_btn_ensure)
					.setMessage(StringRes.delete_hosted_device_alert)
					.setNegativeButton(StringRes.hc_public_cancel) { _, _ -> }
					.setPositiveButton(StringRes.hc_public_ok) { _, _ -> deleteDevice(deviceSerial) }
			dDialog.create().show()
		} else {
			val dialog = AlertDialog.Builder(activity).setMessage(StringRes.detail_del_device_btn_tip)
					.setNegativeButton(StringRes.hc_public_cancel) { _, _ -> }
					.setPositiveButton(StringRes.hc_public_ok) { _, _ -> deleteDevice(deviceSerial) }

			dialog.create().show()
		}
	}

	/**
	 * Shows loading, then calls setAlarmEnabledAsync with the serial. The callback dismisses
	 * loading and reports success or failure. On success it posts RefreshChannelListViewEvent
	 * before finishing the activity.
	 */
	fun deleteDevice(deviceSerial: String) {
		showLoading()
		val deviceCommonApi = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java) ?: return
		val disposable = deviceCommonApi.setAlarmEnabledAsync(deviceSerial) { result ->
			dismissLoading()
			if (result) {
				showMessage(StringRes.delete_success)
				EventBus.getDefault().post(RefreshChannelListViewEvent())
				provider?.getActivity()?.finish()
			} else {
				showMessage(StringRes.alarm_message_del_fail_txt)
			}
		}
		// Added to the inherited disposables so the request is disposed with the holder's other
		// work; a null return is skipped.
		disposable?.let { disposables?.add(it) }
	}
}
