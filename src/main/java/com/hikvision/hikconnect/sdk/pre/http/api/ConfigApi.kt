/*
 * Retrofit declarations for the streaming endpoints, each returning an ApiCall of a BaseRespV3
 * subclass that adds the payload fields. The nested classes only hold data, so a field the answer
 * lacks stays null or 0.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseRespV3
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ApiCall

/**
 * The cloud's configuration for streaming: the area's P2P configuration, the STUN and talk
 * servers, the user's stream tokens and a camera's stream (VTM) server.
 */
interface ConfigApi {
    @GET("v3/streaming/p2p/config")
    fun getP2PConfigInfo(): ApiCall<P2pConfigResp>

    @GET("v3/streaming/server/info")
    fun getServerInfo(): ApiCall<ServerInfoResp>

    @GET("v3/streaming/tokens")
    fun getStreamTokens(@Query("count") count: Int): ApiCall<StreamTokensResp>

    /**
     * Both values fill the path, e.g. channel 1 ends the path in /1.
     */
    @GET("v3/streaming/vtm/{serial}/{channel}")
    fun getVtmInfo(@Path("serial") deviceSerial: String, @Path("channel") channelNo: Int): ApiCall<VtmInfoResp>

    class P2pConfigResp : BaseRespV3() {
        var saltIndex: Int = 0
        var saltVersion: Int = 0
        var salt: String? = null
    }

    class ServerInfoResp : BaseRespV3() {
        var serverInfo: ServerInfo? = null
    }

    /**
     * Each server address has its own port field; a port reads 0 until it is set.
     */
    class ServerInfo {
        var stun1Addr: String? = null
        var stun1Port: Int = 0
        var stun2Addr: String? = null
        var stun2Port: Int = 0
        var ttsAddr: String? = null
        var ttsPort: Int = 0
    }

    class StreamTokensResp : BaseRespV3() {
        var tokens: List<String>? = null
    }

    class VtmInfoResp : BaseRespV3() {
        var ip: String? = null
        var port: Int = 0
    }
}
