package unnamed

import com.hikvision.hikconnect.convergence.page.detail.edit.EditDevicePolicyActivity

/** A policy of the policy editor was ticked or unticked: its select-all button follows. */
class DevicePolicyCallback(private val activity: EditDevicePolicyActivity) {
    fun onPolicyChanged() = activity.updateSelectAllButton()
}
