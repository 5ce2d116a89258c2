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
 * - a device's alarm line switch (PUT /v3/line/v1/alarm/{serial}/{operation}, GET .../switch);
 * - a camera's do-not-disturb state (GET / POST /v3/unifiedmsg/notify/nodisturb) and mode
 *   (PUT /v3/alarms/{serial}/{channel}/nodisturb);
 * - ISAPI requests passed to a bound device (POST /v3/devconfig/v1/isapi/{serial}): the device
 *   keeps what a PUT or POST stores and answers a GET with it, as raw HTTP/1.1 replies;
 * - the account's messages, which addMessage() raises as a device would: calls (GET
 *   /v3/calling/list, POST /v3/calling/status), alarms (GET /v3/alarms/list, POST
 *   /v3/alarms/status), Pyronix messages (GET /v3/pyronix/messages, POST .../status), the unread
 *   count (GET /v3/messages/unread), device exceptions (POST
 *   /customer/proxy/customer/trust/v1/device/exception/list) and pictures (GET /v3/pictures/{id},
 *   stored by addPicture()).
 * Any other path answers HTTP 404. Sign-in is not served here: signIn() opens the session that a
 * sign-in would.
 */
object CloudStandIn {

    private class Device(val owner: String) {
        var lineSwitch: Int? = null
        var noDisturb = false
        var alarmNoDisturb = HashMap<String, Int>()
        val resources = HashMap<String, String>()
    }

    private val gson = Gson()
    private val sessions = HashMap<String, String>()
    private val tempIds = HashMap<String, String>()
    private val devices = HashMap<String, Device>()
    private val messages = ArrayList<Message>()
    private val pictures = HashMap<String, ByteArray>()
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

    /**
     * A device of the account raises a message of kind alarm, calling, pyronix or deviceException
     * with the given fields (named as the app's beans name them); returns the new message's id.
     */
    @JvmStatic
    @Synchronized
    fun addMessage(account: String, kind: String, fields: Map<String, Any?>): String {
        val id = UUID.randomUUID().toString().replace("-", "").take(12)
        val kindOf = msgKinds.getValue(kind)
        messages.add(Message(account, kind, HashMap(fields).apply { put(kindOf.id, id); kindOf.read?.let { putIfAbsent(it, 0) } }))
        return id
    }

    /** Stores a picture (an alarm's snapshot); returns its URL. */
    @JvmStatic
    @Synchronized
    fun addPicture(bytes: ByteArray): String {
        val id = UUID.randomUUID().toString()
        pictures[id] = bytes
        return start() + "/v3/pictures/" + id
    }

    private fun answer(exchange: HttpExchange) {
        val (status, type, body) = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            Triple(500, "text/plain", e.toString())
        }
        val bytes = body as? ByteArray ?: body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Triple<Int, String, Any> {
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
            path.startsWith("/v3/line/v1/alarm/") && parts.size == 6 -> lineSwitch(account, method, parts[4], parts[5])
            path == "/v3/unifiedmsg/notify/nodisturb" -> noDisturb(account, method, params)
            path.startsWith("/v3/alarms/") && parts.size == 5 && parts[4] == "nodisturb" && method == "PUT" -> {
                account ?: return Triple(200, "application/json", gson.toJson(meta(401)))
                val d = devices[parts[2]]?.takeIf { it.owner == account } ?: return Triple(200, "application/json", gson.toJson(meta(404)))
                d.alarmNoDisturb[parts[3]] = params["enable"]!!.toInt(); meta(200)
            }
            path.startsWith("/v3/devconfig/v1/isapi/") && parts.size == 5 && method == "POST" ->
                return Triple(200, "text/plain", isapi(account, parts[4], text))
            path == "/v3/calling/list" -> messageList(account, "calling", params)
            path == "/v3/pyronix/messages" -> messageList(account, "pyronix", params)
            path == "/v3/alarms/list" -> alarmList(account, params)
            path == "/v3/calling/status" || path == "/v3/alarms/status" || path == "/v3/pyronix/messages/status" ->
                messageStatus(account, mapOf("calling" to "calling", "alarms" to "alarm", "pyronix" to "pyronix").getValue(parts[1]), params)
            path == "/v3/messages/unread" -> meta(200, "OK", "count" to mine(account, "alarm", "calling", "pyronix").count { it.isUnread })
            path == "/customer/proxy/customer/trust/v1/device/exception/list" -> deviceExceptions(account, gson.fromJson(text, Map::class.java))
            path.startsWith("/v3/pictures/") && method == "GET" ->
                return pictures[parts[2]]?.let { Triple(200, "image/png", it) } ?: Triple(404, "text/plain", "no such picture")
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
            "POST" -> if (device != null) meta(409, "device already bound") else meta(200).also { devices[serial] = Device(account) }
            "DELETE" -> if (device?.owner != account) meta(404, "no such device") else meta(200).also { devices.remove(serial) }
            else -> meta(405, "method not allowed")
        }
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

    private class MsgKind(val id: String, val time: String, val read: String?)

    private val msgKinds = mapOf(
        "alarm" to MsgKind("alarmLogId", "alarmStartTime", "checkState"),
        "calling" to MsgKind("callingId", "callingTime", "status"),
        "pyronix" to MsgKind("msgId", "msgTime", "status"),
        "deviceException" to MsgKind("id", "time", null))

    private class Message(val owner: String, val kind: String, val fields: MutableMap<String, Any?>) {
        val kindOf get() = msgKinds.getValue(kind)
        val time get() = fields[kindOf.time]?.toString().orEmpty()
        val isUnread get() = kindOf.read != null && fields[kindOf.read] == 0
    }

    /** The account's messages of the kinds, newest first. */
    private fun mine(account: String?, vararg kinds: String) =
        messages.filter { it.owner == account && it.kind in kinds }.sortedByDescending { it.time }

    /** Calls or Pyronix messages older than endTime ("" for the newest), of one device if asked. */
    private fun messageList(account: String?, kind: String, params: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val endTime = params["endTime"].orEmpty()
        val serial = params["deviceSerial"]
        val status = params["status"]?.toInt() ?: -1
        val page = mine(account, kind).filter {
            (endTime.isEmpty() || it.time < endTime) && (serial == null || it.fields["deviceSerial"] == serial) &&
                (status == -1 || it.fields[it.kindOf.read] == status)
        }.take(params["limit"]?.toInt() ?: 15)
        return meta(200, "OK", "data" to page.map { it.fields })
    }

    private fun alarmList(account: String?, params: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val all = mine(account, "alarm")
        val offset = params["offset"]?.toInt() ?: 0
        val limit = params["limit"]?.toInt() ?: 15
        return meta(200, "OK", "alarms" to all.drop(offset).take(limit).map { it.fields }, "totalResults" to all.size,
            "offset" to offset, "limit" to limit, "hasNext" to (offset + limit < all.size))
    }

    /** status 1 marks the messages of ids (all of the kind without ids) read, 2 deletes them. */
    private fun messageStatus(account: String?, kind: String, params: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val ids = params["ids"]?.split(',')
        val chosen = mine(account, kind).filter { ids == null || it.fields[it.kindOf.id] in ids }
        if (ids != null && chosen.size != ids.size) return meta(404, "no such message")
        when (params["status"]) {
            "1" -> chosen.forEach { it.fields[it.kindOf.read!!] = 1 }
            "2" -> messages.removeAll(chosen)
            else -> return meta(400, "bad status")
        }
        return meta(200)
    }

    /** A page (1-based) of the exceptions of the asked devices, of the asked exception type. */
    private fun deviceExceptions(account: String?, request: Map<*, *>): Map<String, Any?> {
        account ?: return mapOf("errorCode" to "401")
        val serials = (request["deviceSerial"] as? List<*>).orEmpty()
        val type = (request["exceptionType"] as? Number)?.toInt()
        val page = (request["page"] as? Number)?.toInt() ?: 1
        val size = (request["pageSize"] as? Number)?.toInt() ?: 15
        val rows = mine(account, "deviceException").filter {
            it.fields["deviceSerial"] in serials && (type == null || (it.fields["exceptionType"] as? Number)?.toInt() == type)
        }
        return mapOf("data" to mapOf("page" to page, "rows" to rows.drop((page - 1) * size).take(size).map { it.fields }))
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
