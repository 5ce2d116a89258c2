/*
 * Holds four nullable output settings, and copy returns a new instance with the same values; the
 * nested Output holds only an optional ID.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class OutputObject {
	var activationMode: String? = null
	var contactStatus: String? = null
	var pulseDuration: Int? = null
	var scenarioSet: String? = null

	fun copy(): OutputObject {
		val newItem = OutputObject()
		newItem.scenarioSet = scenarioSet
		newItem.activationMode = activationMode
		newItem.pulseDuration = pulseDuration
		newItem.contactStatus = contactStatus
		return newItem
	}

	class Output {
		var outputID: Int? = null
	}
}
