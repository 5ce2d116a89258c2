// Stands in for the maker's React Native host library (com.videogo.ezhybridnativesdk.EZReactContextManager): keeps the app's packages and hooks and makes the runtime host over them and the bundle of BundleManager.
package com.videogo.ezhybridnativesdk;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UIControllerModuleInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the hybrid runtime's hooks in static fields: init copies the package list, keeps the
 * public-parameters hook and builds a ReactNativeHost that asks bundlePath for a path from
 * BundleManager's current host each time it wants its bundle file; getReactNativeHost gives null
 * until init runs.
 */
public final class EZReactContextManager {
    private static List<ReactPackage> packages = new ArrayList<>();
    private static PubParamsInterface pubParams;
    private static LogModuleInterface logModule;
    private static NotificationModuleInterface notificationModule;
    private static UIControllerModuleInterface uiControllerModule;
    private static ReactNativeHost host;

    private EZReactContextManager() {
    }

    public static void init(Application application, BundlePathInterfaceDef bundlePath, List<ReactPackage> reactPackages,
                            PubParamsInterface pubParamsInterface) {
        packages = new ArrayList<>(reactPackages);
        pubParams = pubParamsInterface;
        host = new ReactNativeHost(application) {
            @Override
            protected List<ReactPackage> getPackages() {
                return packages;
            }

            @Override
            protected String getJSBundleFile() {
                return bundlePath.getBundlePath(BundleManager.getBundleHost());
            }
        };
    }

    public static ReactNativeHost getReactNativeHost() {
        return host;
    }

    public static PubParamsInterface getPubParamsInterface() {
        return pubParams;
    }

    public static void setLogModule(LogModuleInterface module) {
        logModule = module;
    }

    public static LogModuleInterface getLogModule() {
        return logModule;
    }

    public static void setNotificationModuleInterface(NotificationModuleInterface module) {
        notificationModule = module;
    }

    public static NotificationModuleInterface getNotificationModuleInterface() {
        return notificationModule;
    }

    public static void setUIControllerModule(UIControllerModuleInterface module) {
        uiControllerModule = module;
    }

    public static UIControllerModuleInterface getUIControllerModule() {
        return uiControllerModule;
    }
}
