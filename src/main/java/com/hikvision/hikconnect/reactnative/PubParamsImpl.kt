package com.hikvision.hikconnect.reactnative

import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface
import unnamed.AppInfo
import unnamed.AppInfoHolder
import unnamed.UserManager

/** What every React Native page starts with: the cloud's address, the session and this client. */
class PubParamsImpl : PubParamsInterface {
    override fun getHost(): String = AppInfoHolder.instance.getServerAddress()
    override fun getSessionId(): String = UserManager.instance.sessionId
    override fun getClientType(): String = AppInfo.clientInfo.clientType
    override fun getClientVersion(): String = AppInfo.clientInfo.clientVersion
    override fun getNetType(): String = AppInfo.clientInfo.netType()
}
