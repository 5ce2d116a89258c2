// Stands in for React Native's activity delegate (com.facebook.react.ReactActivityDelegate): loads the JavaScript app into its page and passes the page's lifecycle to the runtime.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;
    private ReactRootView rootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    /**
     * Returns null in this stub, unlike React Native, which takes the host from the
     * ReactApplication, so a subclass must override it or loadApp, onResume and onPause throw.
     */
    protected ReactNativeHost getReactNativeHost() {
        return null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mainComponentName != null) loadApp(mainComponentName);
    }

    protected void loadApp(String appKey) {
        rootView = createRootView();
        rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, getLaunchOptions());
        activity.setContentView(rootView);
    }

    protected void onResume() {
        getReactNativeHost().getReactInstanceManager().onHostResume(activity);
    }

    protected void onPause() {
        getReactNativeHost().getReactInstanceManager().onHostPause(activity);
    }

    protected void onDestroy() {
        if (rootView != null) rootView.unmountReactApplication();
    }
}
