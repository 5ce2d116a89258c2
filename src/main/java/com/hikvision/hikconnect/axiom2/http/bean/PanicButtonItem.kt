/*
 * Panic button settings that add type, mode, relay and trigger fields to the base detector item.
 * copy lets the base class fill the shared fields first, then sets this class's own values and
 * rebuilds each non-null list.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class PanicButtonItem : BaseDetectorItem() {
	var panicButtonType: String?
			= null

	/**
	 * Gson reads this list from the capitalized JSON key rather than from the property name.
	 */
	@SerializedName("PanicButtonTypeList")
	var panicButtonTypeList:List<PanicButtonType>?
			= null

	var pollingOptionEnable: Boolean?
			= null

	var accidentalPressProtection: String?
			= null

	var workMode:String?
			= null

	var associateRelayCfg: List<Int>?
			= null
	var supportAssociatedRelay: List<Int>?
			= null
	var triggerMode: List<String>?
			= null
	var confirmAlarmInterval: Int?
			= null

	fun copy(): PanicButtonItem {
		val newItem = PanicButtonItem()
		super.copy(newItem)
		newItem.pollingOptionEnable = pollingOptionEnable
		newItem.accidentalPressProtection = accidentalPressProtection
		newItem.panicButtonType = panicButtonType
		newItem.workMode = workMode
		// Each list is rebuilt from the same elements, so the copy gets its own List but shares
		// the PanicButtonType objects; a null list stays null in the copy.
		panicButtonTypeList?.let {
			newItem.panicButtonTypeList = List(it.size,{i->it[i]})
		}
		associateRelayCfg?.let {
			newItem.associateRelayCfg = List(it.size,{i->it[i]})
		}
		supportAssociatedRelay?.let {
			newItem.supportAssociatedRelay = List(it.size,{i->it[i]})
		}
		triggerMode?.let {
			newItem.triggerMode = List(it.size,{i->it[i]})
		}
		newItem.confirmAlarmInterval = confirmAlarmInterval
		return newItem
	}
}
