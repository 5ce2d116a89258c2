/*
 * Closes the calling React Native page by finishing its activity, and ignores a null activity.
 */
package com.hikvision.hikconnect.reactnative

import android.app.Activity
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UIControllerModuleInterface

/** A React Native page closes itself. */
class UIControllerModuleImpl : UIControllerModuleInterface {
    override fun closePage(activity: Activity?) {
        activity?.finish()
    }
}
