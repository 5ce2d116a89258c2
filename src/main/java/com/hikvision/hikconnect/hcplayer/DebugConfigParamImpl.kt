/*
 * Supplies the player's configuration for debug builds. It matches the normal configuration except
 * that raw talk stream saving is always on. Its raw play stream query also takes the shared
 * ConfigLock before returning false.
 */
package com.hikvision.hikconnect.hcplayer

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.route.api.LogCommonAPI
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.ysplayer.api.model.init.ConfigParam
import unnamed.ConfigLock
import unnamed.ConfigValueHolder

/**
 * description：Debug版本使用的配置类
 */
class DebugConfigParamImpl : ConfigParam {
  private val rawTalkStreamEnabled: Boolean = true
  private val dumpLogEnabled: Boolean

  init {
    val logCommonAPI = ARouter.getInstance().navigation(LogCommonAPI::class.java)
    // Computed once per instance; false when no LogCommonAPI is registered.
    dumpLogEnabled = logCommonAPI != null && logCommonAPI.isDumpLogEnabled()
  }

  override fun getDumpLog() = dumpLogEnabled

  override fun getLog() = false

  override fun getDebug() = false

  override fun getHardDecodeFirst(): Boolean {
    // Throws NullPointerException if the holder has no value set.
    return ConfigValueHolder.hardDecodeFirst.get()!!
  }

  override fun getSaveRawPlayStream(): Boolean {
    synchronized(ConfigLock.lock) {
    }
    return false
  }

  override fun getSaveRawTalkStream(): Boolean {
    return rawTalkStreamEnabled
  }

  override fun getStreamTimeoutConfig()
    = GrayConfigType.STREAM_TIMEOUT_CONFIG.get()
}
