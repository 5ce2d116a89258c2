// Stands in for React Native's host (com.facebook.react.ReactNativeHost): makes the runtime instance on first use from the packages and the bundle's address.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager instanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    protected abstract String getJSBundleFile();

    public ReactInstanceManager getReactInstanceManager() {
        if (instanceManager == null) {
            instanceManager = new ReactInstanceManager(application, getPackages(), getJSBundleFile());
        }
        return instanceManager;
    }

    public boolean hasInstance() {
        return instanceManager != null;
    }
}
