// Stands in for the same library's notification hook (com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface): a JavaScript page's notice to the app.
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import android.os.Bundle;

public interface NotificationModuleInterface {
    void postNotification(String name, Bundle params);
}
