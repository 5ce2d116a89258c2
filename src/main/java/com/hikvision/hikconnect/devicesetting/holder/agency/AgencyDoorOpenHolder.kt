/*
 * Drives the door-open time row. After the inherited step, loadEncryptStatus shows a spinner in
 * place of the info text and the retry button, and wires the row's click. It then starts an async
 * device-status request whose DoorStatusCallback is bound to this holder, and the request's
 * disposable joins the inherited disposables. A tap opens a DskTimeDialog seeded with
 * selectedTime, with a DoorOpenTimeListener bound to this holder.
 */
package com.hikvision.hikconnect.devicesetting.holder.agency

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.devicesetting.widget.DskTimeDialog
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import io.reactivex.disposables.CompositeDisposable
import unnamed.AreaIdRes
import unnamed.DoorOpenTimeListener
import unnamed.DoorStatusCallback
import unnamed.HolderType
import unnamed.LayoutRes
import unnamed.Logger
import unnamed.SettingHolderProvider

@HolderType(SettingType.TYPE_AGENCY_DOOR_OPEN)
class AgencyDoorOpenHolder(containerLayout: View, provider: SettingHolderProvider?, compositeDisposable: CompositeDisposable?) : BaseAgencySettingHolder(containerLayout, provider, compositeDisposable) {

	var timeDialog: DskTimeDialog? = null

	var openDoorInfo: TextView? = null

	var loadingProgress: ProgressBar? = null

	var retryButton: ImageView? = null

	/**
	 * Starts at -1 and is handed to the dialog as its initial value; nothing in this class changes
	 * it.
	 */
	var selectedTime: Int = -1

	override fun findViews() {
		openDoorInfo = findView(AreaIdRes.open_door_info) as TextView?
		loadingProgress = findView(AreaIdRes.loading_progress) as ProgressBar?
		retryButton = findView(AreaIdRes.retry_btn) as ImageView?
	}

	// Shown only for password-free entrance doors
	override fun isNvrDevice(): Boolean {
		// A missing serial is looked up as the empty string. The result is compared by reference
		// to the enum constant, so a null model or any other model gives false.
		val deviceModel = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getDeviceModel(provider?.getDeviceSerial()
				?: "")
		return deviceModel === DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR
	}

	override fun getLayoutResId(): Int = LayoutRes.layout_device_setting_door_open

	override fun onClick(v: View) {
		Logger.d("open_door_layout", "open_door_layout")
		val activity = provider?.getActivity() ?: return

		// Each tap builds a new dialog, which replaces the previous reference in timeDialog.
		timeDialog = DskTimeDialog(activity, selectedTime, DoorOpenTimeListener(this))
		timeDialog!!.show()
	}

	override fun loadEncryptStatus() {
		super.loadEncryptStatus()

		// When the device is unavailable, no click is wired and the loading state is never shown.
		if (checkDeviceAvailable()) {
			containerView.setOnClickListener(this)
			openDoorInfo?.visibility = View.GONE
			// This method never hides the spinner again; only DoorStatusCallback can change it.
			loadingProgress?.visibility = View.VISIBLE
			retryButton?.visibility = View.GONE
			provider?.getDeviceSerial()?.let { deviceSerial ->
				ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getDeviceStatusAsync(deviceSerial, DoorStatusCallback(this))?.let {
					disposables?.add(it)
				}
			}
		}
	}
}
