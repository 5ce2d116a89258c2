package unnamed

/**
 * Ends a do-not-disturb switch once the device's state is synced: a state already as requested is
 * reported as done, otherwise the requested value is set. callBack gets (success, state now).
 */
class DisturbSyncCallback(
    private val callBack: (Boolean, Boolean) -> Unit,
    private val deviceSerial: String?,
    private val manager: IpcDisturbBizManager,
    private val value: Boolean
) {
    fun onSynced(enabled: Boolean) {
        if (enabled == value) {
            callBack(true, enabled)
        } else {
            manager.setDisturbEnabled(deviceSerial, value, callBack)
        }
    }

    fun onFailed() {
        callBack(false, false)
    }
}
