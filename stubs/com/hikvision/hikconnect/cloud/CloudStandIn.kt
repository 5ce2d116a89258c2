package com.hikvision.hikconnect.cloud

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Stand-in for the vendor's cloud service, which the app reaches over HTTP, and, through the
 * cloud's ISAPI pass-through, for the devices bound to it. A plain server on localhost with an
 * in-memory store; every answer is computed from the request and the store. It answers:
 * - the user's temporary id for QR sharing and the look-up of the account behind one;
 * - binding and unbinding a device (POST / DELETE v3/userdevices/v2/devices);
 * - the account's devices, its own and those shared to it, with their cameras
 *   (GET /v3/userdevices/v1/devices/list[?deviceSerial=]);
 * - a device's alarm line switch (PUT /v3/line/v1/alarm/{serial}/{operation}, GET .../switch);
 * - a camera's do-not-disturb state (GET / POST /v3/unifiedmsg/notify/nodisturb) and mode
 *   (PUT /v3/alarms/{serial}/{channel}/nodisturb);
 * - ISAPI requests passed to a bound device (POST /v3/devconfig/v1/isapi/{serial}): the device
 *   keeps what a PUT or POST stores and answers a GET with it, as raw HTTP/1.1 replies.
 * Any other path answers HTTP 404. Sign-in is not served here: signIn() opens the session that a
 * sign-in would. Devices and their owners act on the cloud from outside the app: connectDevice()
 * is a device coming online (its kind, name and channels), share() an owner sharing a device,
 * assignToTenant() an installer's tenant taking a device over.
 */
object CloudStandIn {

    private class Device(val owner: String) {
        var profile = Profile("IPC", null, 1, false)
        /** Account -> may play recordings (1) or not (0). */
        val sharedTo = HashMap<String, Int>()
        /** Managed by an installer's tenant: whether it lets the users use the device; null if not. */
        var tenantEnabled: Boolean? = null
        var lineSwitch: Int? = null
        var noDisturb = false
        var alarmNoDisturb = HashMap<String, Int>()
        val resources = HashMap<String, String>()
    }

    private val gson = Gson()
    private val sessions = HashMap<String, String>()
    private val tempIds = HashMap<String, String>()
    private val devices = LinkedHashMap<String, Device>()

    /** What a device tells the cloud of itself when it comes online. */
    private data class Profile(val category: String, val name: String?, val channels: Int, val online: Boolean)
    private val profiles = HashMap<String, Profile>()
    private var server: HttpServer? = null

    /** Starts the server once, on a free port of this machine; returns its address. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange -> answer(exchange) }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}"
    }

    /** Opens a session for the account, as the cloud's sign-in does; returns the session id. */
    @JvmStatic
    @Synchronized
    fun signIn(account: String): String = UUID.randomUUID().toString().also { sessions[it] = account }

    /** A device comes online: its kind (IPC, NVR, AXIOM2, ...), name and number of channels. */
    @JvmStatic
    @Synchronized
    fun connectDevice(serial: String, category: String, name: String?, channels: Int) {
        profiles[serial] = Profile(category, name, channels, true).also { p -> devices[serial]?.let { it.profile = p } }
    }

    /** The owner of a bound device shares it to another account, with or without playback. */
    @JvmStatic
    @Synchronized
    fun share(serial: String, account: String, remotePlay: Boolean) {
        devices.getValue(serial).sharedTo[account] = if (remotePlay) 1 else 0
    }

    /** An installer's tenant takes over the management of a bound device, letting its users use it or not. */
    @JvmStatic
    @Synchronized
    fun assignToTenant(serial: String, enabled: Boolean) {
        devices.getValue(serial).tenantEnabled = enabled
    }

    private fun answer(exchange: HttpExchange) {
        val (status, type, body) = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            Triple(500, "text/plain", e.toString())
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Triple<Int, String, String> {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = decode(exchange.requestURI.rawQuery) +
            if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) decode(text) else emptyMap()
        val account = sessions[exchange.requestHeaders.getFirst("sessionId") ?: params["sessionId"]]
        val parts = path.trim('/').split('/')
        val json = when {
            path == "/v3/users/tempUserId" && method == "GET" -> tempUserId(account)
            path == "/v3/users/tempUserId/info" && method == "POST" -> userByTempId(account, params["tempId"])
            path == "/v3/userdevices/v2/devices" -> bind(account, method, params["deviceSerial"])
            path == "/v3/userdevices/v1/devices/list" && method == "GET" -> deviceList(account, params["deviceSerial"])
            path.startsWith("/v3/line/v1/alarm/") && parts.size == 6 -> lineSwitch(account, method, parts[4], parts[5])
            path == "/v3/unifiedmsg/notify/nodisturb" -> noDisturb(account, method, params)
            path.startsWith("/v3/alarms/") && parts.size == 5 && parts[4] == "nodisturb" && method == "PUT" -> {
                account ?: return Triple(200, "application/json", gson.toJson(meta(401)))
                val d = devices[parts[2]]?.takeIf { it.owner == account } ?: return Triple(200, "application/json", gson.toJson(meta(404)))
                d.alarmNoDisturb[parts[3]] = params["enable"]!!.toInt(); meta(200)
            }
            path.startsWith("/v3/devconfig/v1/isapi/") && parts.size == 5 && method == "POST" ->
                return Triple(200, "text/plain", isapi(account, parts[4], text))
            else -> return Triple(404, "text/plain", "no such endpoint: $method $path")
        }
        return Triple(200, "application/json", gson.toJson(json))
    }

    private fun meta(code: Int, message: String = if (code == 200) "OK" else "failed", vararg fields: Pair<String, Any?>) =
        mapOf("meta" to mapOf("code" to code, "message" to message)) + fields

    private fun tempUserId(account: String?): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val tempId = UUID.randomUUID().toString().replace("-", "").take(16)
        tempIds[tempId] = account
        return meta(200, "OK", "tempId" to tempId)
    }

    private fun userByTempId(account: String?, tempId: String?): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val owner = tempIds[tempId] ?: return meta(404, "no such user")
        return meta(200, "OK", "userName" to owner)
    }

    private fun bind(account: String?, method: String, serial: String?): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        serial ?: return meta(400, "deviceSerial missing")
        val device = devices[serial]
        return when (method) {
            "POST" -> if (device != null) meta(409, "device already bound") else meta(200).also {
                devices[serial] = Device(account).apply { profile = profiles[serial] ?: profile }
            }
            "DELETE" -> if (device?.owner != account) meta(404, "no such device") else meta(200).also { devices.remove(serial) }
            else -> meta(405, "method not allowed")
        }
    }

    /** The devices the account owns or that are shared to it, each with its channels. */
    private fun deviceList(account: String?, serial: String?): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val listed = devices.filter { (s, d) -> (serial == null || s == serial) && (d.owner == account || account in d.sharedTo) }
        val list = listed.map { (s, d) ->
            mapOf("deviceSerial" to s, "name" to d.profile.name, "deviceCategory" to d.profile.category,
                "status" to if (d.profile.online) 1 else 0, "shared" to (d.owner != account),
                "ownerAccount" to d.owner, "tenant" to (d.tenantEnabled != null), "enable" to (d.tenantEnabled != false))
        }
        val cameras = listed.flatMap { (s, d) ->
            (1..d.profile.channels).map {
                mapOf("deviceSerial" to s, "channelNo" to it, "cameraName" to "${d.profile.name ?: s} $it",
                    "status" to if (d.profile.online) 1 else 0, "remotePlayPermission" to (d.sharedTo[account] ?: 1))
            }
        }
        return meta(200, "OK", "devices" to list, "cameras" to cameras)
    }

    private fun noDisturb(account: String?, method: String, params: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val serials = params["devices"].orEmpty().split(',').filter { it.isNotEmpty() }
        val owned = serials.mapNotNull { s -> devices[s]?.takeIf { it.owner == account }?.let { s to it } }
        if (owned.size != serials.size) return meta(404, "no such device")
        return when (method) {
            "GET" -> meta(200, "OK", "deviceData" to owned.map { mapOf(it.first to it.second.noDisturb) })
            "POST" -> meta(200).also { owned.forEach { it.second.noDisturb = params["enableNoDisturb"] == "true" } }
            else -> meta(405, "method not allowed")
        }
    }

    private fun lineSwitch(account: String?, method: String, serial: String, operation: String): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val device = devices[serial]?.takeIf { it.owner == account } ?: return meta(404, "no such device")
        return when {
            method == "GET" && operation == "switch" -> meta(200, "OK", "deviceBindInfo" to mapOf("status" to device.lineSwitch))
            method == "PUT" && operation.toIntOrNull() != null -> meta(200).also { device.lineSwitch = operation.toInt() }
            else -> meta(400, "bad request")
        }
    }

    /** The device's raw reply to "METHOD /ISAPI/path[?query]\r\nbody". */
    private fun isapi(account: String?, serial: String, request: String): String {
        val device = devices[serial]?.takeIf { it.owner == account }
            ?: return "HTTP/1.1 401 Unauthorized\r\nWWW-Authenticate: Digest qop=\"auth\", realm=\"$serial\", nonce=\"${UUID.randomUUID()}\"\r\n\r\n"
        val line = request.substringBefore("\r\n")
        val body = request.substringAfter("\r\n", "")
        val method = line.substringBefore(' ')
        val target = line.substringAfter(' ', "")
        val resource = target.substringBefore('?')
        if (!resource.startsWith("/ISAPI/") || method !in setOf("GET", "PUT", "POST", "DELETE")) {
            return "HTTP/1.1 400 Bad Request\r\n\r\n"
        }
        val json = target.contains("format=json")
        val stored = device.resources[resource]
        if (method == "GET") {
            stored ?: return "HTTP/1.1 404 Not Found\r\n\r\n"
            return reply(json, stored)
        }
        if (method == "DELETE") {
            device.resources.remove(resource) ?: return "HTTP/1.1 404 Not Found\r\n\r\n"
        } else {
            device.resources[resource] = body
        }
        return reply(json, if (json) "{\"statusCode\":1,\"statusString\":\"OK\",\"subStatusCode\":\"ok\"}"
        else "<ResponseStatus><requestURL>$resource</requestURL><statusCode>1</statusCode>" +
            "<statusString>OK</statusString><subStatusCode>ok</subStatusCode></ResponseStatus>")
    }

    private fun reply(json: Boolean, body: String) =
        "HTTP/1.1 200 OK\r\nContent-Type: application/${if (json) "json" else "xml"}\r\n\r\n$body"

    private fun decode(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
}
