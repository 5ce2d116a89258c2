// Stands in for React Native's runtime instance (com.facebook.react.ReactInstanceManager): keeps the packages' modules, the loaded bundle's address and the host's lifecycle state.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final ReactApplicationContext context;
    private final List<NativeModule> modules = new ArrayList<>();
    private final String jsBundleFile;
    private String lifecycleState = "BEFORE_CREATE";

    public ReactInstanceManager(Context context, List<ReactPackage> packages, String jsBundleFile) {
        this.context = new ReactApplicationContext(context.getApplicationContext());
        this.jsBundleFile = jsBundleFile;
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(this.context));
        }
    }

    /**
     * Never null here, because the constructor builds the context and the packages' modules,
     * unlike React Native, where the context stays null until it is built in the background.
     */
    public ReactApplicationContext getCurrentReactContext() {
        return context;
    }

    /** The native module of that name, or null. */
    public NativeModule getNativeModule(String name) {
        for (NativeModule module : modules) {
            if (module.getName().equals(name)) return module;
        }
        return null;
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public String getLifecycleState() {
        return lifecycleState;
    }

    public void onHostResume(Activity activity) {
        lifecycleState = "RESUMED";
    }

    public void onHostPause(Activity activity) {
        lifecycleState = "BEFORE_RESUME";
    }

    public void onHostDestroy() {
        lifecycleState = "BEFORE_CREATE";
    }
}
