/*
 * Starts serving at construction, on a loopback port the system picks (address gives its base URL,
 * stop() ends it), and works out each answer under a lock on this object; the public fields,
 * hosts, host() and qosOf() let a test set up or check the router's state directly. Each login
 * hands out a fresh random token, and a password change, reboot or factory reset forgets every
 * token, so the client must log in again afterwards. A logged-in client gets code 2 for an unknown
 * command, and for a black-list, speed-limit or name change on a MAC not in hosts.
 */
package com.hikvision.router

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Stand-in for the home router (a device on the phone's Wi-Fi), which the app reaches through the
 * router maker's SDK: a plain server on localhost taking the SDK's frames ({"id","cmd","data"},
 * POST /) and answering {"id","code","data"}. Codes: 0 done, 1 wrong administrator password,
 * 10086 not logged in (every command but getPasswdSta, getSysBasicInfo and login needs the
 * session token of a login, header X-Token; so does doUpdatePwd once a password is set), 2 bad
 * request. It keeps what is set: the administrator password (none until activated), Wi-Fi,
 * WAN (its type and settings; a static one without address, mask or gateway and PPPoE without
 * account or password are refused), the black list, terminals' speed limits and names, the LED, the
 * Wi-Fi timer and power, the guest network; reboot and factory reset act on that state.
 */
class RouterStandIn(val mac: String = "C8:3A:35:10:20:30", val serial: String = "TDR0123456789") {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val sessions = mutableSetOf<String>()

    @Volatile var password: String? = null
    var guideDone = 0
    var ssid = "Router_1A2B"
    var wifiPwd = "12345678"
    var wan = mutableMapOf<String, Any?>("id" to 1, "connectType" to "DHCP")
    /** The WAN link: 0 up, 1 no cable, 2 no answer of the provider. */
    var wanStatus = 0
    var downlinkRate = 2048f
    var uplinkRate = 512f
    var led = 1
    var timer = mutableMapOf<String, Any?>("status" to 0, "start_time" to 0, "end_time" to 0, "day" to 0)
    var power = mutableMapOf<String, Any?>("wifi_2g_power" to "high", "wifi_5g_power" to "high")
    var guest = mutableMapOf<String, Any?>("enable" to false, "ssid" to "Guest", "password" to "")
    var reboots = 0
    var upgrades = 0
    /** The terminals online: name, MAC, IP, icon (hex), rates (Kbps), limits and black-list flag. */
    val hosts = mutableListOf<MutableMap<String, Any?>>()
    private val qos = mutableMapOf<String, MutableMap<String, Any?>>()

    init {
        addHost("Phone-A", "AA:BB:CC:00:00:01", "192.168.0.101", 1536f, 300f)
        addHost("Laptop-B", "AA:BB:CC:00:00:02", "192.168.0.102", 200f, 2048f)
        server.createContext("/") { ex ->
            val frame = JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject
            val token = ex.requestHeaders.getFirst("X-Token")
            val (code, data) = synchronized(this) { answer(frame, token) }
            val body = gson.toJson(mapOf("id" to frame["id"].asInt, "code" to code, "data" to data)).toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
    }

    val address get() = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    fun addHost(name: String, mac: String, ip: String, down: Float, up: Float) {
        hosts += mutableMapOf("hostName" to name, "mac" to mac, "ip" to ip, "iconStr" to "89504e47",
            "downlinkRate" to down, "uPlinkRate" to up, "isBlackList" to -1, "isUplinkLimit" to 0, "isDownlinkLimit" to 0)
    }

    fun host(mac: String) = hosts.first { it["mac"] == mac }

    fun qosOf(mac: String) = qos[mac]

    private fun answer(frame: JsonObject, token: String?): Pair<Int, Any?> {
        val cmd = frame["cmd"].asString
        val data = frame["data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        fun str(key: String) = data[key]?.takeIf { !it.isJsonNull }?.asString
        fun int(key: String) = data[key]?.takeIf { !it.isJsonNull }?.asInt ?: 0
        when (cmd) {
            "getPasswdSta" -> return 0 to mapOf("is_none" to if (password == null) 1 else 0)
            "getSysBasicInfo" -> return 0 to mapOf("sn" to serial, "mac" to mac, "supportModule" to listOf(503, 507, 701),
                "init" to mapOf("gudie_done" to guideDone),
                "product" to mapOf("firm" to "TD", "model" to "TD-R1", "hard_ver" to "V1.0", "soft_ver" to "V1.0.2", "release_date" to "2023-05-01"))
            "login" -> {
                if (password == null || str("username") != "admin" || str("password") != password) return 1 to null
                return 0 to mapOf("token" to UUID.randomUUID().toString().also { sessions += it })
            }
        }
        val loggedIn = token != null && token in sessions
        if (cmd == "doUpdatePwd" && (password == null || loggedIn)) {
            if (password != null && str("old_pwd") != password) return 1 to null
            val pwd = str("new_pwd")?.takeIf { it.isNotEmpty() } ?: return 2 to null
            password = pwd
            sessions.clear()
            return 0 to null
        }
        if (!loggedIn) return 10086 to null
        when (cmd) {
            "getWanInfo" -> return 0 to listOf(mapOf("id" to 1, "status" to wanStatus,
                "downlinkRate" to if (wanStatus == 0) downlinkRate else 0f, "uPlinkRate" to if (wanStatus == 0) uplinkRate else 0f))
            "getWanConnType" -> return 0 to mapOf("type" to wan["connectType"], "status" to wanStatus)
            "getWanCfg" -> return 0 to mapOf("isSupportDoubleWan" to false, "enableDoubleWan" to false, "wanCfgList" to listOf(wan))
            "setWanCfg" -> {
                if (str("connectType") !in listOf("DHCP", "PPPoE", "STATIC")) return 2 to null
                // A static WAN needs its address, mask and gateway; PPPoE its account and password.
                val ipv4 = Regex("""(\d{1,3}\.){3}\d{1,3}""")
                if (str("connectType") == "STATIC" && listOf("ipAddr", "netMask", "gateway").any { str(it)?.matches(ipv4) != true }) return 2 to null
                if (str("connectType") == "PPPoE" && listOf("userName", "password").any { str(it).isNullOrEmpty() }) return 2 to null
                wan = gson.fromJson(data, Map::class.java).mapKeys { it.key as String }.toMutableMap()
                guideDone = 1
                return 0 to null
            }
            "getOlHostList" -> return 0 to mapOf("hostListInfo" to hosts)
            "getBlackList" -> return 0 to hosts.filter { it["isBlackList"] == 1 }.map { mapOf("devName" to it["hostName"], "devMac" to it["mac"]) }
            "setBlackList" -> {
                val host = hosts.firstOrNull { it["mac"] == str("mac") } ?: return 2 to null
                host["isBlackList"] = if (int("opt") == 1) 1 else -1
                return 0 to null
            }
            "getWiFiBasic" -> return 0 to mapOf("double_band" to 1, "wifi_detail" to listOf("2.4G", "5G").map {
                mapOf("type" to it, "enable" to 1, "ssid" to ssid, "pwd" to wifiPwd, "hide_ssid" to 0, "sec_mode" to 3) })
            "setWiFiBasic" -> {
                val detail = data["wifi_detail"]?.asJsonArray?.firstOrNull()?.asJsonObject ?: return 2 to null
                val pwd = detail["pwd"].asString
                if (pwd.isNotEmpty() && pwd.length < 8) return 2 to null
                ssid = detail["ssid"].asString
                wifiPwd = pwd
                return 0 to null
            }
            "getHandQos" -> return 0 to (qos[str("mac")] ?: emptyMap<String, Any?>())
            "setHandQos" -> {
                val mac = str("mac") ?: return 2 to null
                val host = hosts.firstOrNull { it["mac"] == mac } ?: return 2 to null
                val on = int("enable") == 1
                qos[mac] = mutableMapOf("downlink" to data["downlink"]?.takeIf { on && !it.isJsonNull }?.asFloat,
                    "uplink" to data["uplink"]?.takeIf { on && !it.isJsonNull }?.asFloat)
                host["isDownlinkLimit"] = if (qos[mac]!!["downlink"] != null) 1 else 0
                host["isUplinkLimit"] = if (qos[mac]!!["uplink"] != null) 1 else 0
                return 0 to null
            }
            "setHostAlias" -> {
                val host = hosts.firstOrNull { it["mac"] == str("mac") } ?: return 2 to null
                host["hostName"] = str("name")
                return 0 to null
            }
            "getRouterLed" -> return 0 to mapOf("status" to led)
            "setRouterLed" -> { led = int("status"); return 0 to null }
            "getWirelessTimer" -> return 0 to timer
            "setWirelessTimer" -> { timer = gson.fromJson(data, Map::class.java).mapKeys { it.key as String }.toMutableMap(); return 0 to null }
            "getWiFiStrength" -> return 0 to power
            "setWiFiStrength" -> { power = gson.fromJson(data, Map::class.java).mapKeys { it.key as String }.toMutableMap(); return 0 to null }
            "getGuestNet" -> return 0 to guest
            "setGuestNet" -> { guest = gson.fromJson(data, Map::class.java).mapKeys { it.key as String }.toMutableMap(); return 0 to null }
            "getSafeInfo" -> return 0 to mapOf("weakAdminPassword" to (password!!.length < 8), "weakWifiPassword" to (wifiPwd.length < 8))
            "getWiFiChannelStatus" -> return 0 to mapOf("channel24" to 6, "channel58" to 149, "interference" to hosts.size)
            "doWiFiChannelOpti" -> return 0 to null
            "getFirmwareVer" -> return 0 to mapOf("currentVersion" to "V1.0.2", "latestVersion" to "V1.0.2")
            "getUpgradeStatus" -> return 0 to mapOf("status" to upgrades, "progress" to if (upgrades > 0) 100 else 0)
            "doSysUpgrade" -> { upgrades++; return 0 to null }
            "doSysReboot" -> { reboots++; sessions.clear(); return 0 to null }
            "doSysReset" -> {
                password = null; guideDone = 0; ssid = "Router_1A2B"; wifiPwd = "12345678"
                wan = mutableMapOf("id" to 1, "connectType" to "DHCP"); qos.clear(); sessions.clear()
                hosts.forEach { it["isBlackList"] = -1; it["isUplinkLimit"] = 0; it["isDownlinkLimit"] = 0 }
                return 0 to null
            }
        }
        return 2 to null
    }
}
