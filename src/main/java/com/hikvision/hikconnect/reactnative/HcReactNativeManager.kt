/*
 * Starts the React Native runtime for the application. init collects the bridge packages and hands
 * them to EZReactContextManager together with the bundle path and public-parameter
 * implementations. It then attaches the log, notification and UI controller modules, and finally
 * loads bundle info from the configured host.
 */
package com.hikvision.hikconnect.reactnative

import android.app.Application
import com.BV.LinearGradient.LinearGradientPackage
import com.airbnb.android.react.lottie.LottiePackage
import com.beefe.picker.PickerViewPackage
import com.bolan9999.SpringScrollViewPackage
import com.brentvatne.react.ReactVideoPackage
import com.facebook.react.ReactPackage
import com.github.yamill.orientation.OrientationPackage
import com.horcrux.svg.SvgPackage
import com.ninty.system.setting.SystemSettingPackage
import com.ocetnik.timer.BackgroundTimerPackage
import com.reactcommunity.rnlocalize.RNLocalizePackage
import com.reactnative.ivpusic.imagepicker.PickerPackage
import com.reactnativecommunity.art.ARTPackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.geolocation.GeolocationPackage
import com.reactnativecommunity.imageeditor.ImageEditorPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.viewpager.RNCViewPagerPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.rnfs.RNFSPackage
import com.rt2zz.reactnativecontacts.ReactNativeContacts
import com.swmansion.reanimated.ReanimatedPackage
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef
import com.zmxv.RNSound.RNSoundPackage
import fr.greweb.reactnativeviewshot.RNViewShotPackage
import org.reactnative.maskedview.RNCMaskedViewPackage
import unnamed.AppConfig

object HcReactNativeManager {

    /** The host the JavaScript bundles come from (a setting: runs and tests point it at this machine). */
    val bundleHost = AppConfig.Value("rn_bundle_host", "https://api.service.example")

    fun init(application: Application) {
        // HcReactPackage comes first and carries the app's own native modules; the rest are
        // third-party packages. A JavaScript feature that relies on a package missing from this
        // list has no native side to call.
        val packages = ArrayList<ReactPackage>()
        packages.add(HcReactPackage())
        packages.add(PickerPackage())
        packages.add(LinearGradientPackage())
        packages.add(PickerViewPackage())
        packages.add(SvgPackage())
        packages.add(SystemSettingPackage())
        packages.add(ReactVideoPackage())
        packages.add(RNLocalizePackage())
        packages.add(ReanimatedPackage())
        packages.add(NetInfoPackage())
        packages.add(GeolocationPackage())
        packages.add(OrientationPackage())
        packages.add(RNFSPackage())
        packages.add(RNSoundPackage())
        packages.add(LottiePackage())
        packages.add(ReactNativeContacts())
        packages.add(RNCWebViewPackage())
        packages.add(RNCMaskedViewPackage())
        packages.add(RNViewShotPackage())
        packages.add(BackgroundTimerPackage())
        packages.add(SpringScrollViewPackage())
        packages.add(ARTPackage())
        packages.add(RNCViewPagerPackage())
        packages.add(CameraRollPackage())
        packages.add(ImageEditorPackage())

        // This object keeps no reference to the package list or to these new instances after the
        // call.
        EZReactContextManager.init(application, BundlePathInterfaceDef(), packages, PubParamsImpl())
        EZReactContextManager.setLogModule(LogModuleImpl())
        EZReactContextManager.setNotificationModuleInterface(NotificationModuleImpl())
        EZReactContextManager.setUIControllerModule(UIControllerModuleImpl())
        // bundleHost is read once at this point, so changing the setting later does not affect the
        // bundle info set up by this call.
        BundleManager.initBundleInfo(application, bundleHost.get())

    }

}
