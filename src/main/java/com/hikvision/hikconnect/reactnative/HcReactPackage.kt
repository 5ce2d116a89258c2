/*
 * Registers the app's own bridge modules with React Native. Each call of createNativeModules
 * builds new module instances bound to the given context.
 */
package com.hikvision.hikconnect.reactnative

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.hikvision.hikconnect.reactnative.bridge.HcAxiom2BizModule
import com.hikvision.hikconnect.reactnative.bridge.HcConvergedCloudBizModule
import com.hikvision.hikconnect.reactnative.bridge.HcDeviceSettingBizModule
import com.hikvision.hikconnect.reactnative.bridge.HcDoorGuardBizModule
import com.hikvision.hikconnect.reactnative.bridge.HcDvrFaceBizModule
import com.hikvision.hikconnect.reactnative.bridge.HcIpcShareBizModule
import com.hikvision.hikconnect.reactnative.bridge.HcReactNativeBaseBizModule
import java.util.Collections

class HcReactPackage : ReactPackage {
    override fun createNativeModules(context: ReactApplicationContext): MutableList<NativeModule> {

        // Nine modules are each built with the passed context, so every new context gets its own
        // set.
        return arrayListOf(
                HcReactNativeBaseBizModule(context),
                RNI18nModule(context), HcDeviceSettingBizModule(context),
                HcDoorGuardBizModule(context), HcPyronixBizModule(context),
                HcConvergedCloudBizModule(context), HcDvrFaceBizModule(context), HcAxiom2BizModule(context), HcIpcShareBizModule(context))
    }

    override fun createViewManagers(context: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // No custom native views are exposed. Collections.emptyList is immutable, so adding to the
        // returned list throws UnsupportedOperationException.
        return Collections.emptyList()
    }
}
