package com.hikvision.hikconnect.add.reset

import android.app.Activity
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import unnamed.AddDeviceDataInstance

/** A "how to reset" guide page of the device kind being added, inside HowToResetDeviceAcivity. */
open class HowToResetFragment : BaseFragment() {

    /** The kind of the device being added. */
    val addDeviceType: AddDeviceType?
        get() = AddDeviceDataInstance.getInstance().addDeviceType

    /** On a tablet the device picture keeps its own size instead of filling the width. */
    fun needWrapImage(): Boolean = (activity as? BaseActivity)?.isPad() == true

    /** The device is reset: back to the add flow's hint, which goes on. */
    fun goToNextStep() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
