package com.hikvision.hikconnect.sdk.pre.model.device.category

/**
 * Device kinds that the app treats alike.
 */
enum class DeviceModelGroup(private vararg val models: DeviceModel) {
    /** The AX PRO alarm panels (whose alarms name the camera linked to them). */
    AXIOM(DeviceModel.AXIOM2),
    AXIOM2(DeviceModel.AXIOM2);

    fun isBelong(model: DeviceModel?): Boolean = model in models
}
