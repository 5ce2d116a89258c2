// Stands in for the same library's page controller hook (com.videogo.ezhybridnativesdk.nativemodules.interfaces.UIControllerModuleInterface): a JavaScript page closing itself.
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import android.app.Activity;

public interface UIControllerModuleInterface {
    void closePage(Activity activity);
}
