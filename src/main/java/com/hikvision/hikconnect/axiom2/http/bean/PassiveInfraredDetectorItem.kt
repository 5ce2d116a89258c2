/*
 * Infrared and glass-break detector settings built on the base detector item; copy returns a new
 * item holding the same values.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class PassiveInfraredDetectorItem : BaseDetectorItem() {
	var glassBreakSensitivity: String?
			= null
	var combinedWithin: Int?
			= null
	var triggerNumLimited: Int?
			= null
	var pirDetection: Boolean?
			= null
	var glassBreakDetection: Boolean?
			= null
	var andMode: Boolean?
			= null
	/**
	 * No base-class copy is called here, so only the inherited fields assigned below carry over,
	 * and any other inherited field keeps its default in the new item.
	 */
	fun copy(): PassiveInfraredDetectorItem {
		val newItem = PassiveInfraredDetectorItem()
		newItem.LEDEnabled = LEDEnabled
		newItem.LEDLatchTime = LEDLatchTime
		newItem.findMeEnabled = findMeEnabled
		newItem.heartBeatInterval = heartBeatInterval
		newItem.sensitivityLevel = sensitivityLevel
		newItem.alwaysActiveEnabled = alwaysActiveEnabled
		newItem.antiMaskingEnabled = antiMaskingEnabled
		newItem.triggerNumLimited = triggerNumLimited
		newItem.glassBreakSensitivity = glassBreakSensitivity
		newItem.combinedWithin = combinedWithin
		newItem.pirDetection = pirDetection
		newItem.glassBreakDetection = glassBreakDetection
		newItem.andMode = andMode
		return newItem
	}
}
