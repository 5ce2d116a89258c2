package com.hikvision.hikconnect.network.restful.exception

/**
 * A failed cloud request. errorCode is the server's error code, or 99991 when the network failed
 * and 99999 when the server could not be understood.
 */
open class YSNetSDKException @JvmOverloads constructor(
    message: String? = null,
    val errorCode: Int = 0
) : Exception(message) {

    /** The server's whole answer (JSON) when it refused with its own code; some codes carry details. */
    var body: String? = null

    companion object {
        const val NETWORK_ERROR = 99991
        const val SERVER_ERROR = 99999
    }
}
