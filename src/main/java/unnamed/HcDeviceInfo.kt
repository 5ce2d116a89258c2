package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

/**
 * The account's record of a panel, as its home reads it: whether the user is a shared operator,
 * whether an installer manages it, its firmware version and upgrade state.
 */
class HcDeviceInfo(private val device: DeviceInfoEx) {
    /** A newer firmware must be installed before the panel is used (the cloud's upgrade flag). */
    val forceUpgrade: Boolean
        get() = device.hasUpgrade()
    val isOperator: Boolean?
        get() = device.isShared()
    val hasInstaller: Boolean
        get() = device.isTenant()
    val cloudLevel: Int = 0
    val deviceVersion: String?
        get() = device.deviceInfo.version
    val isLightWeight: Boolean = false

    /** The picture of the panel's model. */
    class Model(val detailImgResId: Int)

    fun getDeviceModel(): Model? =
        if (DeviceModelGroup.AXIOM2.isBelong(device.enumModel)) Model(R.drawable.axiom2_host_detail_img) else null
}
