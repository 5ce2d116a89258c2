package com.hikvision.hikconnect.sdk.pre.model.device.category

/**
 * Device kinds that the app treats alike.
 */
enum class DeviceModelGroup(private vararg val models: DeviceModel) {
    /** The AX PRO alarm panels (whose alarms name the camera linked to them). */
    AXIOM(DeviceModel.AXIOM2),
    AXIOM2(DeviceModel.AXIOM2),
    ALARM_HOST(DeviceModel.AXIOM2, DeviceModel.PYRONIX),
    /** The doorbells of either maker's line; none of the listed kinds is one yet. */
    HIK_DOORBELL,
    YS_DOORBELL,
    ENTRANCE_DOOR(DeviceModel.ENTRANCE_DOOR, DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR);

    fun isBelong(model: DeviceModel?): Boolean = model in models
}
