/*
 * Builds the storage row of the agency settings. After the inherited loadEncryptStatus, and only
 * when checkDeviceAvailable passes, it wires the storage layout's click. It also starts
 * getDeviceNameAsync with a StorageVersionCallback bound to this holder and keeps its disposable
 * in the inherited disposables. The layout is shown only for NVR models. A tap on that layout
 * starts the device preview through the gateway API.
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
import unnamed.StorageVersionCallback

@HolderType(SettingType.TYPE_AGENCY_STORAGE_VERSION)
class AgencyStorageVersionHolder(containerLayout: View, provider: SettingHolderProvider?, compositeDisposable: CompositeDisposable?) : BaseAgencySettingHolder(containerLayout, provider, compositeDisposable) {

	var storageLayout: LinearLayout? = null

	override fun findViews() {
		storageLayout = findView(AreaIdRes.agnecy_storage_layout) as LinearLayout?
	}

	override fun isNvrDevice(): Boolean = true

	override fun getLayoutResId(): Int = LayoutRes.layout_agency_device_setting_storage_version

	override fun loadEncryptStatus() {
		super.loadEncryptStatus()
		// When the device is unavailable, the layout's visibility and click are left as the layout
		// defines them.
		if (checkDeviceAvailable()) {
			storageLayout?.setOnClickListener(this)
			// The async request needs a serial, while the model lookup below falls back to an
			// empty string, so visibility is still decided when the serial is null.
			provider?.getDeviceSerial()?.let {
				ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getDeviceNameAsync(it, StorageVersionCallback(this))?.also {
					disposables?.add(it)
				}
			}
            val deviceModel = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getDeviceModel(provider?.getDeviceSerial().orEmpty())
			// Compares by reference with the enum constant, so a null or non-NVR model hides the
			// layout.
			if (deviceModel === DeviceModel.NVR) {
				storageLayout?.visibility = View.VISIBLE
			} else {
				storageLayout?.visibility = View.GONE
			}
		}
	}

	override fun onClick(v: View?) {
		if (v?.id == AreaIdRes.agnecy_storage_layout) {
			val serial = provider?.getDeviceSerial()
			val activity = provider?.getActivity()
			// Both values are required; otherwise the tap does nothing.
			if (serial != null && activity != null) {
				ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.startDevicePreview(serial, activity)
			}
		}
	}
}
