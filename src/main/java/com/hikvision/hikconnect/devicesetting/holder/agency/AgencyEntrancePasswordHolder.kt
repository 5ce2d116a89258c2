/*
 * Shows the change-password row for entrance devices. loadEncryptStatus enables the row and wires
 * its click only when checkDeviceAvailable passes, and disables it otherwise. A tap passes the
 * activity and serial to EntranceGuardService.startModifyPassword.
 */
package com.hikvision.hikconnect.devicesetting.holder.agency

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.arouter.EntranceGuardService
import io.reactivex.disposables.CompositeDisposable
import unnamed.HolderType
import unnamed.LayoutRes
import unnamed.SettingHolderProvider

@HolderType(SettingType.TYPE_AGENCY_ENTRANCE_MODIFY_PASSWORD)
class AgencyEntrancePasswordHolder(containerLayout: View, provider: SettingHolderProvider?, compositeDisposable: CompositeDisposable?) : BaseAgencySettingHolder(containerLayout, provider, compositeDisposable) {

	/**
	 * The row needs no view lookups and is handled through containerView alone.
	 */
	override fun findViews() {}

	override fun isNvrDevice(): Boolean = false

	override fun getLayoutResId(): Int = LayoutRes.layout_device_setting_entrance_password

	override fun loadEncryptStatus() {
		if (checkDeviceAvailable()) {
			setItemEnabled(true)
			containerView.setOnClickListener(this)
		} else {
			setItemEnabled(false)
		}
	}

	override fun onClick(v: View) {
		// Without an activity or a serial, the tap is ignored.
		val activity = provider?.getActivity() ?: return
		val deviceSerial = provider?.getDeviceSerial() ?: return
        ARouter.getInstance().navigation(EntranceGuardService::class.java)?.startModifyPassword(activity, deviceSerial)
	}
}
