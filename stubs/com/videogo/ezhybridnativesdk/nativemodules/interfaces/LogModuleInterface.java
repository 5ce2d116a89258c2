// Stands in for the same library's log hook (com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface): what the JavaScript side logs.
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

public interface LogModuleInterface {
    void crashReport(String name, String ver, String bizProps, String errorMessage, String errorStack);

    void actionDclog(int type, int key);

    void jsonDclog(String jsonStr, int type);

    void dclogAction(int actionKey);

    void dclogJSON(String jsonStr);

    void sceneErrorLog(String category, String sceneName, int errorCode, String errorDesc);

    void xlogAction(int type, String content);
}
