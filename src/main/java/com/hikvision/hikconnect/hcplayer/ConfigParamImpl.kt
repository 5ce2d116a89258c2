/*
 * Supplies the player's configuration for normal builds. The dump-log flag is read once at
 * construction from the log service. Hardware-decode preference and stream timeout are read from
 * shared config holders on every call. Raw stream saving, debug and log flags are fixed at false.
 */
package com.hikvision.hikconnect.hcplayer

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.route.api.LogCommonAPI
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.ysplayer.api.model.init.ConfigParam
import unnamed.ConfigValueHolder

class ConfigParamImpl : ConfigParam {

  private val dumpLogEnabled: Boolean

  init {
    val logCommonAPI = ARouter.getInstance().navigation(LogCommonAPI::class.java)
    // False when ARouter finds no LogCommonAPI.
    dumpLogEnabled = logCommonAPI != null && logCommonAPI.isDumpLogEnabled()
  }

  override fun getDumpLog() = dumpLogEnabled

  override fun getHardDecodeFirst(): Boolean {
    // Throws NullPointerException if the holder has no value set.
    return ConfigValueHolder.hardDecodeFirst.get()!!
  }

  override fun getSaveRawPlayStream() = false

  override fun getSaveRawTalkStream() = false

  override fun getDebug() = false

  override fun getStreamTimeoutConfig()
    = GrayConfigType.STREAM_TIMEOUT_CONFIG.get()

  override fun getLog() = false
}
