/*
 * Fills the device header row of the agency settings with the model image, the device name and a
 * "serial(alias)" line, then makes the row open the device's settings. loadEncryptStatus gets the
 * channel info, the model and the alias from the gateway API and stops at the first missing value.
 * A partial failure can therefore leave only the image set and the row not clickable. onClick
 * reuses the name shown in deviceNameView, so it relies on loadEncryptStatus having completed.
 */
package com.hikvision.hikconnect.devicesetting.holder.agency

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.disposables.CompositeDisposable
import unnamed.AreaIdRes
import unnamed.HolderType
import unnamed.LayoutRes
import unnamed.SettingHolderProvider

@HolderType(SettingType.TYPE_AGENCY_DEVICE_INFO)
class AgencyDeviceInfoHolder(containerLayout: View, provider: SettingHolderProvider?, compositeDisposable: CompositeDisposable?) : BaseAgencySettingHolder(containerLayout, provider, compositeDisposable) {

    var deviceImage: ImageView? = null

    var deviceNameView: TextView? = null

    var deviceTypeSnView: TextView? = null

	var deviceInfoArrow: View? = null

    override fun findViews() {
        deviceImage = findView(AreaIdRes.device_image) as ImageView?
        deviceNameView = findView(AreaIdRes.device_name) as TextView?
        deviceTypeSnView = findView(AreaIdRes.device_type_sn) as TextView?
        deviceInfoArrow = findView(AreaIdRes.device_info_arrow)
    }

    override fun isDeviceAvailable(ext: DeviceInfoExt?): Boolean = true

	override fun isNvrDevice(): Boolean = true

	override fun getLayoutResId(): Int = LayoutRes.layout_device_setting_base_info

	override fun loadEncryptStatus() {
		val deviceSerial = provider?.getDeviceSerial()
		// A null or blank serial leaves every view as the layout defines it.
		if (deviceSerial.isNullOrBlank()) {
			return
		}
		val cameraInfo = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getChannelInfoByIndex(deviceSerial)
				?: return
		val deviceModel = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getDeviceModel(deviceSerial)
				?: return
		// Set before the alias lookup, so the image shows even when the alias is missing and the
		// text stays unset.
		deviceImage!!.setImageResource(deviceModel.drawable1ResId)
		val deviceSerialAlias = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getDeviceSerialAlias(deviceSerial) ?: return

		// The serial comes from cameraInfo, not the provider; for example, serial ABC with alias
		// XYZ gives "ABC(XYZ)".
		val sn = String.format("%s(%s)", cameraInfo.deviceSerial, deviceSerialAlias)

		deviceNameView!!.text = cameraInfo.deviceName
		deviceTypeSnView!!.text = sn
		deviceTypeSnView!!.visibility = View.VISIBLE
		// The click and the arrow are enabled only after every lookup succeeds, so the row stays
		// inert when any of them returns null.
		containerView.setOnClickListener(this)
		deviceInfoArrow!!.visibility = View.VISIBLE
	}

	override fun onClick(v: View) {
		val activity = provider?.getActivity() ?: return
		val deviceSerial = provider?.getDeviceSerial() ?: return
		// Passes the name currently displayed in deviceNameView together with the provider's
		// serial.
		ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.openDeviceSettings(activity, deviceNameView!!.text as String, deviceSerial)
	}
}
