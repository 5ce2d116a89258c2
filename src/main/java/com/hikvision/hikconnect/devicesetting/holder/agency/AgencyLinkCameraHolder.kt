/*
 * Builds the linked-camera row of the agency settings. isNvrDevice accepts only devices whose
 * model is NVR and whose camera count is above zero. findViews binds the link layout and hides the
 * Wi-Fi topology view. When checkDeviceAvailable passes, loadEncryptStatus enables the row and
 * wires a click on the link layout only. onClick filters taps by view id and then routes through
 * the gateway API's navigateToDevice.
 */
package com.hikvision.hikconnect.devicesetting.holder.agency

import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import io.reactivex.disposables.CompositeDisposable
import unnamed.AreaIdRes
import unnamed.HolderType
import unnamed.LayoutRes
import unnamed.SettingHolderProvider

@HolderType(SettingType.TYPE_AGENCY_IPC_LINK)
class AgencyLinkCameraHolder(containerLayout: View, provider: SettingHolderProvider?, compositeDisposable: CompositeDisposable?) : BaseAgencySettingHolder(containerLayout, provider, compositeDisposable) {

	var connectCameraLayout: LinearLayout? = null

	public override fun findViews() {
		connectCameraLayout = findView(AreaIdRes.connect_camera_layout) as LinearLayout?
		findView(AreaIdRes.ll_wifi_topo)?.visibility = View.GONE
	}

	// Shown only for NVRs that have at least one camera
	override fun isNvrDevice(): Boolean {
		// The model check runs first, so getCameraCount is called only for NVRs; a missing serial
		// is queried as the empty string.
		var deviceModel: DeviceModel? = null
		run {
			val service = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
			deviceModel = service?.getDeviceModel(this.provider?.getDeviceSerial() ?: "")
		}
		if (deviceModel !== DeviceModel.NVR) {
			return false
		}
		var ipChannelSize = 0
		run {
			val service = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
			// A missing gateway API counts as zero cameras. For example, an NVR with 0 cameras, or
			// no API at all, makes this return false.
			ipChannelSize = service?.getCameraCount(this.provider?.getDeviceSerial() ?: "") ?: 0
		}


		return ipChannelSize > 0
	}

	override fun getLayoutResId(): Int = LayoutRes.layout_device_setting_ipc_link

	override fun loadEncryptStatus() {
		if (checkDeviceAvailable()) {
			setItemEnabled(true)
			connectCameraLayout?.setOnClickListener(this)
		} else {
			setItemEnabled(false)
		}
	}

	override fun onClick(v: View) {

		// Taps from any view other than the link layout are ignored.
		if (v.id == AreaIdRes.connect_camera_layout) {
			editIpCamera()
		}
	}

    /**
     * Needs both the activity and the serial; if the gateway API cannot be routed, nothing
     * happens.
     */
    private fun editIpCamera() {
        val activity = provider?.getActivity() ?: return
        val deviceSerial = provider?.getDeviceSerial() ?: return
        val deviceCommonApi = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        deviceCommonApi?.navigateToDevice(activity, deviceSerial)
    }
}
