package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.ConfigApi

/**
 * The cloud's STUN and talk servers, asked once and kept.
 */
class ServerInfoProvider private constructor() {
    @Volatile
    private var serverInfo: ConfigApi.ServerInfo? = null

    /** The kept servers, else the cloud's (blocking); null when the cloud has none. */
    @Throws(Exception::class)
    fun getServerInfo(): ConfigApi.ServerInfo? =
        serverInfo ?: RetrofitFactory.getRetrofit().create(ConfigApi::class.java).getServerInfo().execute().serverInfo
            .also { serverInfo = it }

    companion object {
        private val instance = ServerInfoProvider()

        @JvmStatic
        fun getInstance(): ServerInfoProvider = instance
    }
}
