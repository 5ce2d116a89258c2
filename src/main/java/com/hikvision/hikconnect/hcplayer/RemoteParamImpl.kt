/*
 * Provides remote settings to the player. P2P settings come from a Retrofit ConfigApi call that is
 * run synchronously. STUN and TTS addresses and ports are copied out of the shared server info
 * into a PlaySystemConfig.
 */
package com.hikvision.hikconnect.hcplayer

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.ConfigApi
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayP2pConfigInfo
import com.hikvision.hikconnect.ysplayer.api.model.init.PlaySystemConfig
import com.hikvision.hikconnect.ysplayer.api.model.init.RemoteParam
import unnamed.ServerInfoProvider

class RemoteParamImpl : RemoteParam {

  /**
   * Created once per instance from the shared Retrofit instance.
   */
  private val configApi: ConfigApi = RetrofitFactory.getRetrofit().create(ConfigApi::class.java)

  @Throws(Exception::class)
  override fun getP2pConfigInfo(): IPlayP2pConfigInfo {
    // Retrofit's execute is synchronous, so this blocks the calling thread; network failures
    // propagate as exceptions.
    val result = configApi.getP2PConfigInfo().execute()
    return P2pConfigInfoImpl(result)
  }

  @Throws(Exception::class)
  override fun getSystemConfigImpl(): PlaySystemConfig? {
    val battlefieldNatHostPresenter = ServerInfoProvider.getInstance()
    // Returns null when no server info is available yet, so the caller gets no system config.
    val config = battlefieldNatHostPresenter.getServerInfo() ?: return null
    val playSystemConfig = PlaySystemConfig()
    playSystemConfig.stun1Addr = config.stun1Addr
    playSystemConfig.stun1Port = config.stun1Port
    playSystemConfig.stun2Addr = config.stun2Addr
    playSystemConfig.stun2Port = config.stun2Port
    // The TTS host is taken from the server info's ttsAddr field.
    playSystemConfig.ttsIp = config.ttsAddr
    playSystemConfig.ttsPort = config.ttsPort
    return playSystemConfig
  }
}
