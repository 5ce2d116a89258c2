package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * What the player asks the cloud: the P2P configuration and the STUN/TTS servers.
 */
interface RemoteParam {
    @Throws(Exception::class)
    fun getP2pConfigInfo(): IPlayP2pConfigInfo

    @Throws(Exception::class)
    fun getSystemConfigImpl(): PlaySystemConfig?

    /**
     * The system config, asked again up to retry times after a failure; null when it cannot be
     * read (the player then uses its built-in STUN server).
     */
    fun getSystemConfig(retry: Int = 0): PlaySystemConfig? {
        for (i in 0..retry) {
            try {
                return getSystemConfigImpl()
            } catch (e: Exception) {
                if (i == retry) return null
            }
        }
        return null
    }
}
