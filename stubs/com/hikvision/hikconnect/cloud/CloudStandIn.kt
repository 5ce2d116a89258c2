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
 * - binding and unbinding a device (POST / DELETE v3/userdevices/v2/devices): only a device that
 *   is online, with its verification code (404 offline or unknown, 120010 a wrong code, 409 bound),
 *   and the look-up of a serial (GET, 404 when it is not online);
 * - the account's devices, its own and those shared to it, with their cameras
 *   (GET /v3/userdevices/v1/devices/list[?deviceSerial=]);
 * - a device's alarm line switch (PUT /v3/line/v1/alarm/{serial}/{operation}, GET .../switch);
 * - a camera's do-not-disturb state (GET / POST /v3/unifiedmsg/notify/nodisturb) and mode
 *   (PUT /v3/alarms/{serial}/{channel}/nodisturb);
 * - ISAPI requests passed to a bound device (POST /v3/devconfig/v1/isapi/{serial}): the device
 *   keeps what a PUT or POST stores and answers a GET with it, as raw HTTP/1.1 replies (a voice
 *   PUT to .../customAudio/channels/{channel} is listed for that channel in .../customAudio/status);
 * - the account's messages, which addMessage() raises as a device would: calls (GET
 *   /v3/calling/list, POST /v3/calling/status), alarms (GET /v3/alarms/list, POST
 *   /v3/alarms/status), Pyronix messages (GET /v3/pyronix/messages, POST .../status), the unread
 *   count (GET /v3/messages/unread), device exceptions (POST
 *   /customer/proxy/customer/trust/v1/device/exception/list) and pictures (GET /v3/pictures/{id},
 *   stored by addPicture()), and one device's alarms between two times (GET /v3/alarms/filter);
 * - a video-intercom device's call, answered or hung up by the app (PUT
 *   /v3/devconfig/v1/call/{serial}/operation?cmdId=; callOperationsOf reads what it received) and
 *   the door it opens (PUT /v3/devconfig/v1/call/{serial}/{channel}/remote/unlock; unlocksOf);
 * - the account (see accountRoute): areas with their domain and server, image captchas (PNG), SMS or
 *   e-mail verification codes, registration, sign-in (captcha after three wrong passwords, at most
 *   three terminals), guest sign-in and upgrade, nickname, deletion, policy consent, migration.
 *   Codes and captchas are made here and kept in the store (smsCodeOf / captchaOf read them);
 *   seedAccount() registers an account directly.
 * - the account's devices (GET /v3/userdevices/v1/devices/list). Devices and their owners act on
 *   the cloud from outside the app: connectDevice() is a device coming online (its kind, name and
 *   channels), share() an owner sharing a device, offerShare() an owner offering one, which the
 *   receiving account lists (GET /v3/share/v1/devices/received: sharer, serial, name) and accepts
 *   (POST /v3/share/v1/devices/accept?deviceSerial=), assignToTenant() an installer's tenant taking a
 *   device over.
 * - the player's streaming configuration (GET /v3/streaming/p2p/config, /v3/streaming/server/info,
 *   /v3/streaming/tokens?count=, /v3/streaming/vtm/{serial}/{channel}): the P2P salt, this server
 *   as the STUN, talk and stream (VTM) server, and stream tokens made for the account.
 * - an alarm panel's external devices (see panelExtDevAnswer): what a wired module takes and adding
 *   a wired device on a free channel, the capabilities of transmitters, extension modules and a
 *   repeater's manual forwarding, and the forwarding it was set.
 * - an alarm panel's (AXIOM2) ISAPI SecurityCP answers that it computes (see panelAnswer): find-me
 *   test start/stop, capabilities, lists that start empty, its cloud users (the bound account),
 *   the Wi-Fi networks it sees (the one it joined connected), no answer while it is offline
 *   (disconnectDevice); the other panel paths are kept and read back as for any device.
 *   Its two mailboxes (GET /ISAPI/System/Network/mailing lists what PUT .../mailing/{id} kept) and
 *   network capabilities, its peripherals' online upgrade (PUT .../onlineUpgrade/upgrade starts it,
 *   each GET .../onlineUpgrade/status moves it on by half, then the peripherals are at their
 *   latest version), the devices areas can be linked to with the areas whose stored links name
 *   them (GET .../exDevice/linkList) (see panelAxiom2bAnswer).
 *   Its external devices' status search (POST .../status/exDevStatus) answers, of the status
 *   kept at that path (zones: at .../status/zones), the kinds and ids its condition names (see
 *   panelExtStatusAnswer).
 * - device settings: renaming a device (PUT /v3/userdevices/v1/devices/{serial}/name, deviceName),
 *   handing a device to another account (transferDevice: POST .../devices/{serial}/transfer/smscode
 *   sends a code to the owner, .../transfer/smscode/check checks it (smsCodeOf reads it), then
 *   .../transfer with the receiving account and the device's verification code given at binding).
 * - gateway boxes (gatewayBox): the devices behind the account's bound boxes (a box drops off
 *   the network by disconnectDevice()), which connectAgencyDevice() puts there (POST /customer/proxy/customer/device/proxy/device/get), their
 *   names and channel names (POST /customer/proxy/dar/v1/boxproxy/device/{serial}/name,
 *   .../channelname), deleting one (POST /customer/proxy/deviceaccess/v1/boxproxy/device/delete) or
 *   all of a box's (POST /customer/proxy/customer/device/v1/device/hc/delete), their version
 *   (GET .../boxproxy/device/info?type=1) and stream encryption (GET .../device/version?type=7,
 *   isNew 0 when on; POST .../device/encrypt?enable=), ISAPI requests a box passes on to one of
 *   them (POST .../boxproxy/isapi; kept and read back as for any device, agencyResourceOf), and
 *   their disks (GET /v3/devconfig/v1/box/{box}/devices/{index}/hdd; addAgencyDisk).
 * - the installer service (installerService): a third-party app's authorisation of the account
 *   (POST /customer/proxy/customer/trust/v1/thirdparty/authorize, an auth code when asked;
 *   authorisationsOf), binding the account to an installer (.../thirdparty/bind; addInstaller,
 *   installerOf) and unbinding it (.../thirdparty/unbind), the sites the account's devices belong to (GET /v3/open/trust/v1/group/device;
 *   addSite), the account's attendance employee record (POST
 *   /customer/proxy/attendance-user/employee/v1/get/auth; addEmployee) and whether the installer
 *   tab shows (POST /customer/proxy/customer/support/v1/show/tab: bound or on a site), and a
 *   site's web page (GET /customer/site/{id}: its name and devices), and the passenger flow
 *   alarms of its sites, newest first, a page at a time (POST
 *   /customer/proxy/vca/v1/peoplecounting/alarm/query; addPassengerFlowAlarm).
 * - the installer service's site work (installerSiteWork, trustAnswer): the account's owner details
 *   (.../thirdparty/owner) and its devices handed to the bound installer with the permissions
 *   granted (POST /customer/proxy/customer/trust/v1/device/hosting?appKey=; hostedOf); the door
 *   devices of its attendance system (POST /customer/proxy/attendance/v1/user/device/list,
 *   .../permission, .../opendoor: with the permission and online; addAttendanceDevice,
 *   doorsOpenedBy); the passenger flow groups of its sites (POST
 *   /customer/proxy/vca/v1/peoplecounting/groups; addFlowGroup) and the devices with the
 *   temperature service (openTempService, in the device list); the answers to an installer's
 *   trust and transfer messages (addTrustMessage): granting or refusing one once (POST
 *   /v3/open/trust/v1/push/authorize, .../push/reject), consuming it (POST
 *   /customer/proxy/customer/trust/v1/msg/{id}/consume/{0|1}), a device move's reply (POST
 *   /customer/proxy/customer/device/v1/device/move/reply), all read by siteAnswersOf; the
 *   installer's channel (POST /v3/open/trust/v1/installer/group/list), a site's alarm centres
 *   (POST /customer/proxy/arc/v1/arc/info; addSiteArc) and sharing a device with another
 *   account (POST /v3/share/v1/devices/share).
 * - an AX PRO panel's home (see areaAnswer): its areas (one per channel) and their arming (GET
 *   /ISAPI/SecurityCP/status/host), arming away or stay, disarming and clearing the alarms of the
 *   listed areas or of all (PUT .../control/arm?ways=, .../disarm, .../clearAlarm), and the faults
 *   that keep it from arming (GET .../status/armFaults); raisePanelAlarm() and addPanelFault() are
 *   the panel detecting an intrusion and a fault.
 * - adding devices: a doorbell's chime (GET /v3/devices/{serial}/chime: the chime linkChime()
 *   linked, its name, serial and status) and the doorbell's chime type (PUT
 *   /v3/devices/{serial}/chime/type?type=; chimeTypeOf).
 * - device settings, more (deviceSettings): ISAPI requests answered in the cloud's envelope (POST
 *   /v3/userdevices/v1/isapi, apiData; the device's reply body as data), a camera channel's
 *   motion area (GET / PUT /v3/devconfig/v1/motion/{serial}/{channel}/area: Base64 row masks), a
 *   device's switches (GET / PUT /v3/devices/{serial}/{channel}/switchStatus?type=[&enable=]), a
 *   doorbell's ring volume (GET /v3/devconfig/v1/bell/{serial}/voice, PUT .../{channel}/voice?volume=),
 *   each channel's cloud plan, bought outside the app (addCloudPlan), and its cloud recording
 *   switch (GET /v3/cloud/v1/devices/{serial}/plans, PUT .../{channel}/enable?enable=); an alarm
 *   panel's two relay outputs, named and switched over ISAPI, answer an output status search
 *   (POST /ISAPI/SecurityCP/status/outputStatus, see relayAnswer).
 * - push: the tokens of the signed-in phone's push channels (POST /v3/push/register, tokens;
 *   pushTokensOf).
 * - attendance (entrance): the check-in settings of the system the account is an employee of
 *   (POST /customer/proxy/attendance/v1/user/attendance/code; setMobileCheckIn), an error code
 *   for an account that is no employee.
 * Any other path answers HTTP 404. signIn() opens a session directly, as a sign-in would.
 */
object CloudStandIn {

    private class Device(val owner: String) {
        var profile = Profile("IPC", null, 1, false)
        /** Account -> may play recordings (1) or not (0). */
        val sharedTo = HashMap<String, Int>()
        /** Managed by an installer's tenant: whether it lets the users use the device; null if not. */
        var tenantEnabled: Boolean? = null
        var lineSwitch: Int? = null
        /** The device's verification code, as given when it was bound. */
        var verifyCode: String? = null
        var noDisturb = false
        var alarmNoDisturb = HashMap<String, Int>()
        val resources = HashMap<String, String>()
    }

    private val gson = Gson()
    private val sessions = HashMap<String, String>()
    private val tempIds = HashMap<String, String>()
    private val devices = LinkedHashMap<String, Device>()
    private val messages = ArrayList<Message>()
    private val pictures = HashMap<String, ByteArray>()

    /** What a device tells the cloud of itself when it comes online. */
    private data class Profile(val category: String, val name: String?, val channels: Int, val online: Boolean, val code: String = "ABCDEF")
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

    /** A device comes online: its kind (IPC, NVR, AXIOM2, ...), name, number of channels and verification code. */
    @JvmStatic
    @Synchronized
    fun connectDevice(serial: String, category: String, name: String?, channels: Int, code: String = "ABCDEF") {
        profiles[serial] = Profile(category, name, channels, true, code).also { p -> devices[serial]?.let { it.profile = p } }
    }

    /** The owner of a bound device shares it to another account, with or without playback. */
    @JvmStatic
    @Synchronized
    fun share(serial: String, account: String, remotePlay: Boolean) {
        devices.getValue(serial).sharedTo[account] = if (remotePlay) 1 else 0
    }

    /** Serial -> the accounts its owner offered it to that have not accepted yet. */
    private val offeredShares = HashMap<String, MutableSet<String>>()

    /** The owner of a bound device offers it to another account; it is shared once that account accepts. */
    @JvmStatic
    @Synchronized
    fun offerShare(serial: String, account: String) {
        devices.getValue(serial)
        offeredShares.getOrPut(serial) { LinkedHashSet() }.add(account)
    }

    /** The shares offered to the account (GET .../received) and accepting one (POST .../accept?deviceSerial=). */
    private fun receivedShares(account: String?, path: String, serial: String?): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val offered = offeredShares.filter { (s, to) -> account in to && s in devices }
        if (path.endsWith("/received")) return meta(200, "OK", "shares" to offered.keys.map {
            mapOf("sharer" to devices.getValue(it).owner, "deviceSerial" to it, "deviceName" to (devices.getValue(it).profile.name ?: it))
        })
        if (serial !in offered) return meta(404, "no such share")
        offeredShares.getValue(serial!!).remove(account)
        devices.getValue(serial).sharedTo[account] = 1
        return meta(200)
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
            path == "/v3/userdevices/v2/devices" -> bind(account, method, params["deviceSerial"], params["validateCode"])
            path == "/v3/userdevices/v1/devices/list" && method == "GET" -> deviceList(account, params["deviceSerial"])
            path.startsWith("/v3/line/v1/alarm/") && parts.size == 6 -> lineSwitch(account, method, parts[4], parts[5])
            path == "/v3/unifiedmsg/notify/nodisturb" -> noDisturb(account, method, params)
            path.startsWith("/v3/alarms/") && parts.size == 5 && parts[4] == "nodisturb" && method == "PUT" -> {
                account ?: return Triple(200, "application/json", gson.toJson(meta(401)))
                val d = devices[parts[2]]?.takeIf { it.owner == account } ?: return Triple(200, "application/json", gson.toJson(meta(404)))
                d.alarmNoDisturb[parts[3]] = params["enable"]!!.toInt(); meta(200)
            }
            path.startsWith("/v3/users/") || path.startsWith("/v3/areas") || path == "/v3/captcha" ->
                return accountRoute(exchange, path, params, account)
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
            // Streaming configuration for the player: P2P salt, STUN/talk servers, stream tokens, VTM servers
            path.startsWith("/v3/streaming/") && method == "GET" -> streaming(account, parts, params)
            // Door-station pages (VIS message tabs, incoming call): a device's alarms between two times, a call's operation.
            path == "/v3/alarms/filter" && method == "GET" -> filteredAlarms(account, params)
            path.startsWith("/v3/devconfig/v1/call/") && parts.size == 6 && parts[5] == "operation" && method == "PUT" ->
                callOperation(account, parts[4], params["cmdId"])
            path.startsWith("/v3/devconfig/v1/call/") && parts.size == 8 && parts[7] == "unlock" && method == "PUT" ->
                unlock(account, parts[4], parts[5])
            // Device settings: the owner renames a device (PUT /v3/userdevices/v1/devices/{serial}/name).
            path.startsWith("/v3/userdevices/v1/devices/") && parts.size == 6 && parts[5] == "name" && method == "PUT" ->
                renameDevice(account, parts[4], params["deviceName"])
            // Device settings: the owner hands a device to another account (see transferDevice).
            path.startsWith("/v3/userdevices/v1/devices/") && parts.size >= 6 && parts[5] == "transfer" && method == "POST" ->
                transferDevice(account, parts[4], parts.drop(6).joinToString("/"), params)
            // Gateway boxes: the devices behind the account's boxes, through the boxes' service (see gatewayBox).
            path.startsWith("/customer/proxy/customer/device/proxy/device/get") || path.startsWith("/customer/proxy/dar/v1/boxproxy/") ||
                path.startsWith("/customer/proxy/deviceaccess/v1/boxproxy/") || path == "/customer/proxy/customer/device/v1/device/hc/delete" ->
                gatewayBox(account, path, params, text)
            path.startsWith("/v3/devconfig/v1/box/") && parts.size == 8 && parts[7] == "hdd" && method == "GET" -> boxDisks(account, parts[4], parts[6])
            // Installer service (convergence): third-party authorisation, installer binding, device sites, attendance employee, tab.
            path.startsWith("/customer/proxy/customer/trust/v1/thirdparty/") || path == "/v3/open/trust/v1/group/device" ||
                path == "/customer/proxy/attendance-user/employee/v1/get/auth" || path == "/customer/proxy/customer/support/v1/show/tab" ||
                path == "/customer/proxy/vca/v1/peoplecounting/alarm/query" ->
                installerService(account, path, params, text)
            // Installer service, site work: devices handed to the installer, site transfers and authorisations, attendance doors, passenger flow groups.
            path.startsWith("/customer/proxy/customer/trust/v1/device/") || path.startsWith("/customer/proxy/attendance/v1/user/device/") ||
                path == "/customer/proxy/vca/v1/peoplecounting/groups" || path == "/customer/proxy/arc/v1/arc/info" ||
                path == "/customer/proxy/customer/device/v1/device/move/reply" ||
                (path.startsWith("/customer/proxy/customer/trust/v1/msg/") && parts.size == 9 && parts[7] == "consume") ->
                installerSiteWork(account, path, params, text)
            path == "/v3/open/trust/v1/push/authorize" || path == "/v3/open/trust/v1/push/reject" ||
                path == "/v3/open/trust/v1/installer/group/list" || path == "/v3/share/v1/devices/share" ->
                trustAnswer(account, path, params)
            path == "/v3/share/v1/devices/received" && method == "GET" || path == "/v3/share/v1/devices/accept" && method == "POST" ->
                receivedShares(account, path, params["deviceSerial"])
            path.startsWith("/customer/site/") && method == "GET" -> return sites.firstOrNull { it.id == parts[2] }
                ?.let { site -> Triple(200, "text/html", "<html><body><h1>${site.name}</h1><p>${site.serials.joinToString(", ")}</p></body></html>") }
                ?: Triple(404, "text/plain", "no such site")
            // Adding devices: a doorbell's chime and its type.
            path.startsWith("/v3/devices/") && parts.size == 4 && parts[3] == "chime" && method == "GET" -> chime(account, parts[2])
            path.startsWith("/v3/devices/") && parts.size == 5 && parts[3] == "chime" && parts[4] == "type" && method == "PUT" ->
                devices[parts[2]]?.takeIf { it.owner == account }?.let { chimeTypes[parts[2]] = params["type"]!!.toInt(); meta(200) } ?: meta(404, "no such device")
            // ---- Device settings, more (see deviceSettings): ISAPI in the cloud's envelope, motion area, switches, ring volume, cloud plans.
            path == "/v3/userdevices/v1/isapi" || path.startsWith("/v3/devconfig/v1/motion/") || path.startsWith("/v3/devconfig/v1/bell/") ||
                (path.startsWith("/v3/devices/") && parts.size == 5 && parts[4] == "switchStatus") || path.startsWith("/v3/cloud/v1/devices/") ->
                deviceSettings(account, method, path, parts, params)
            // Push: the push tokens of the account's phone (pushTokensOf reads them).
            path == "/v3/push/register" && method == "POST" ->
                account?.let { pushTokens[it] = params["tokens"].orEmpty(); meta(200) } ?: meta(401, "session invalid")
            // Attendance (entrance): the check-in settings of the account's attendance system.
            path == "/customer/proxy/attendance/v1/user/attendance/code" && method == "POST" -> attendanceCodes(account)
            else -> return Triple(404, "text/plain", "no such endpoint: $method $path")
        }
        return Triple(200, "application/json", gson.toJson(json))
    }

    /** Account -> the push tokens its phone reported (the JSON list of channels and tokens). */
    private val pushTokens = HashMap<String, String>()

    @JvmStatic
    @Synchronized
    fun pushTokensOf(account: String): String? = pushTokens[account]

    /** Attendance system -> whether its employees may check in with the phone. */
    private val mobileCheckIn = HashMap<String, Boolean>()

    /** The installer turns the phone check-in of an attendance system on or off. */
    @JvmStatic
    @Synchronized
    fun setMobileCheckIn(systemId: String, enabled: Boolean) {
        mobileCheckIn[systemId] = enabled
    }

    private fun attendanceCodes(account: String?): Map<String, Any?> {
        account ?: return mapOf("errorCode" to "LAP000401")
        val systemId = employees[account]?.get("systemId") ?: return mapOf("errorCode" to "LAP000404")
        return mapOf("data" to listOf(mapOf("systemId" to systemId, "enableOsdf" to (mobileCheckIn[systemId] == true))))
    }

    /** Doorbell -> the chime linked to it; doorbell -> its chime type. */
    private val chimes = HashMap<String, String>()
    private val chimeTypes = HashMap<String, Int>()

    /** A chime is linked to a doorbell (both as devices connected to the cloud). */
    @JvmStatic
    @Synchronized
    fun linkChime(doorbell: String, chime: String) {
        chimes[doorbell] = chime
    }

    @JvmStatic
    @Synchronized
    fun chimeTypeOf(doorbell: String): Int? = chimeTypes[doorbell]

    private fun chime(account: String?, doorbell: String): Map<String, Any?> {
        devices[doorbell]?.takeIf { it.owner == account } ?: return meta(404, "no such device")
        val chime = chimes[doorbell] ?: return meta(200)
        val profile = profiles[chime]
        return meta(200, "OK", "managedDeviceInfo" to mapOf("deviceName" to profile?.name, "deviceSerial" to chime,
            "status" to if (profile?.online == true) 1 else 0))
    }

    /** The area's P2P salt, made once per run. */
    private val p2pSalt = UUID.randomUUID().toString().replace("-", "")
    /** Account -> the stream tokens handed out to it. */
    private val streamTokens = HashMap<String, MutableList<String>>()

    /**
     * The player's streaming configuration: this server is the STUN, talk and VTM server it names
     * (the SDK stand-in links nothing, so no stream flows through it).
     */
    private fun streaming(account: String?, parts: List<String>, params: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val port = server!!.address.port
        return when {
            parts.size == 4 && parts[2] == "p2p" && parts[3] == "config" ->
                meta(200, "OK", "saltIndex" to 1, "saltVersion" to 3, "salt" to p2pSalt)
            parts.size == 4 && parts[2] == "server" && parts[3] == "info" -> meta(200, "OK", "serverInfo" to mapOf(
                "stun1Addr" to "127.0.0.1", "stun1Port" to port, "stun2Addr" to "127.0.0.1", "stun2Port" to port,
                "ttsAddr" to "127.0.0.1", "ttsPort" to port))
            parts.size == 3 && parts[2] == "tokens" -> {
                val count = params["count"]?.toIntOrNull()?.coerceIn(1, 50) ?: return meta(400, "count missing")
                val made = List(count) { UUID.randomUUID().toString() }
                streamTokens.getOrPut(account) { ArrayList() }.addAll(made)
                meta(200, "OK", "tokens" to made)
            }
            parts.size == 5 && parts[2] == "vtm" -> {
                val d = devices[parts[3]]?.takeIf { it.owner == account || account in it.sharedTo } ?: return meta(404, "no such device")
                val channel = parts[4].toIntOrNull() ?: return meta(400, "bad channel")
                if (channel !in 1..d.profile.channels) meta(404, "no such channel") else meta(200, "OK", "ip" to "127.0.0.1", "port" to port)
            }
            else -> meta(404, "no such endpoint")
        }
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

    private fun bind(account: String?, method: String, serial: String?, code: String? = null): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        serial ?: return meta(400, "deviceSerial missing")
        val device = devices[serial]
        return when (method) {
            "POST" -> when {
                device != null -> meta(409, "device already bound")
                profiles[serial]?.online != true -> meta(404, "device not found or offline")
                code != profiles[serial]!!.code -> meta(120010, "wrong verification code")
                else -> meta(200).also { devices[serial] = Device(account).apply { profile = profiles.getValue(serial); verifyCode = code } }
            }
            "GET" -> if (profiles[serial]?.online == true) meta(200) else meta(404, "device not found or offline")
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
                "ownerAccount" to d.owner, "tenant" to (d.tenantEnabled != null), "enable" to (d.tenantEnabled != false),
                "openTempService" to (s in tempServices))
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

    /** What the app told each video-intercom device about its call (cmdId 2 answer, 3 hang up), in order. */
    private val callOperations = HashMap<String, MutableList<Int>>()

    /** The call operations a device received, in order. */
    @JvmStatic
    @Synchronized
    fun callOperationsOf(serial: String): List<Int> = callOperations[serial].orEmpty().toList()

    private fun callOperation(account: String?, serial: String, cmdId: String?): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        devices[serial]?.takeIf { it.owner == account || account in it.sharedTo } ?: return meta(404, "no such device")
        callOperations.getOrPut(serial) { ArrayList() }.add(cmdId?.toIntOrNull() ?: return meta(400, "cmdId missing"))
        return meta(200)
    }

    /** The channels whose door each device opened, in order. */
    private val unlocks = HashMap<String, MutableList<Int>>()

    @JvmStatic
    @Synchronized
    fun unlocksOf(serial: String): List<Int> = unlocks[serial].orEmpty().toList()

    private fun unlock(account: String?, serial: String, channel: String): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        devices[serial]?.takeIf { it.owner == account || account in it.sharedTo } ?: return meta(404, "no such device")
        unlocks.getOrPut(serial) { ArrayList() }.add(channel.toInt())
        return meta(200)
    }

    /** The alarms of one device with startTime <= time <= endTime, newest first, a page of 15 from offset. */
    private fun filteredAlarms(account: String?, params: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val (start, end) = params["startTime"].orEmpty() to params["endTime"].orEmpty()
        val all = mine(account, "alarm").filter { it.fields["deviceSerial"] == params["deviceSerial"] && it.time >= start && it.time <= end }
        val offset = params["offset"]?.toInt() ?: 0
        return meta(200, "OK", "alarms" to all.drop(offset).take(15).map { it.fields }, "page" to mapOf("hasNext" to (offset + 15 < all.size)))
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
        panelAnswer(device, method, resource, body)?.let { return reply(json, it) }
        areaAnswer(serial, device, method, target, body)?.let { return reply(json, it) }
        relayAnswer(device, method, resource)?.let { return reply(json, it) }
        val stored = device.resources[resource]
        if (method == "GET") {
            stored ?: return "HTTP/1.1 404 Not Found\r\n\r\n"
            return reply(json, stored)
        }
        if (method == "DELETE") {
            device.resources.remove(resource) ?: return "HTTP/1.1 404 Not Found\r\n\r\n"
        } else {
            device.resources[resource] = body
            if (resource.startsWith("/ISAPI/Event/triggers/customAudio/channels/")) customAudioPushed(device, resource.substringAfterLast('/'), body)
        }
        return reply(json, if (json) "{\"statusCode\":1,\"statusString\":\"OK\",\"subStatusCode\":\"ok\"}"
        else "<ResponseStatus><requestURL>$resource</requestURL><statusCode>1</statusCode>" +
            "<statusString>OK</statusString><subStatusCode>ok</subStatusCode></ResponseStatus>")
    }

    /** A voice pushed to a channel is the one the device's custom audio status lists for that channel. */
    private fun customAudioPushed(device: Device, channel: String, body: String) {
        val status = "/ISAPI/Event/triggers/customAudio/status"
        val name = runCatching { (gson.fromJson(body, Map::class.java)["CustomAudio"] as Map<*, *>)["audioName"] }.getOrNull() ?: return
        val kept = runCatching { gson.fromJson(device.resources[status], Map::class.java)["CustomAudioConfigStatusList"] as List<*> }.getOrNull().orEmpty()
            .filter { (it as? Map<*, *>)?.get("channelID") != channel }
        device.resources[status] = gson.toJson(mapOf("CustomAudioConfigStatusList" to kept + mapOf("channelID" to channel, "audioName" to name)))
    }

    private fun reply(json: Boolean, body: String) =
        "HTTP/1.1 200 OK\r\nContent-Type: application/${if (json) "json" else "xml"}\r\n\r\n$body"

    private fun decode(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    // ---- the account ----

    private class Account(var name: String, var password: String, val guest: Boolean = false) {
        val userId = UUID.randomUUID().toString().replace("-", "").take(12)
        var nickName = ""
        var failures = 0
        val terminals = LinkedHashSet<String>()
        var policyAgreed = false
        var transferAgreed = false
    }

    private const val MAX_TERMINALS = 3
    private val accounts = HashMap<String, Account>()
    private val smsCodes = HashMap<String, String>()
    private val captchas = HashMap<String, String>()
    private val terminalTokens = HashMap<String, String>()
    private val random = java.security.SecureRandom()
    private val areas = listOf(Triple(61, "Australia", "61"), Triple(33, "France", "33"), Triple(49, "Germany", "49"),
        Triple(31, "Netherlands", "31"), Triple(44, "United Kingdom", "44"), Triple(248, "United States", "1"))
    /** Each area's domain: its region's. */
    private val areaDomains = mapOf(61 to "as.cloud.example", 33 to "eu.cloud.example", 49 to "eu.cloud.example",
        31 to "eu.cloud.example", 44 to "eu.cloud.example", 248 to "us.cloud.example")

    /** Registers an account directly (as a completed registration would). */
    @JvmStatic
    @Synchronized
    fun seedAccount(account: String, password: String) {
        accounts[account] = Account(account, password)
    }

    @JvmStatic
    @Synchronized
    fun hasAccount(account: String): Boolean = accounts.containsKey(account)

    /** The verification code last sent to the account for the type (VercodeTypeEnum name). */
    @JvmStatic
    @Synchronized
    fun smsCodeOf(account: String, type: String): String? = smsCodes["$type:$account"]

    /** The text of the account's current image captcha. */
    @JvmStatic
    @Synchronized
    fun captchaOf(account: String): String? = captchas[account]

    @JvmStatic
    @Synchronized
    fun nickNameOf(account: String): String? = accounts[account]?.nickName

    private fun accountRoute(exchange: HttpExchange, path: String, p: Map<String, String>, session: String?): Triple<Int, String, Any> {
        val me = session?.let { accounts[it] }
        val json: Map<String, Any?> = when (path) {
            "/v3/areas" -> meta(200, "OK", "areaList" to areas.map { mapOf("id" to it.first, "name" to it.second, "telephoneCode" to it.third, "domain" to areaDomains.getValue(it.first)) })
            "/v3/areas/domain" -> if (areas.any { it.first == p["areaId"]?.toIntOrNull() })
                meta(200, "OK", "domain" to "http://" + exchange.requestHeaders.getFirst("Host")) else meta(101103, "no such area")
            "/v3/captcha" -> return Triple(200, "image/png", captcha(p["account"].orEmpty()))
            "/v3/users/login/v2" -> login(p)
            "/v3/users/guest/login" -> openSession(accounts.getOrPut("guest_" + p["featureCode"]) { Account("guest_" + p["featureCode"], "", true) }, p)
            "/v3/users/vercode" -> vercode(p, me)
            "/v3/users/vercode/check" -> if (smsCodes["${p["type"]}:${p["account"]}"] == p["smsCode"]) meta(200) else meta(101011, "wrong code")
            "/v3/users/regist" -> register(p)
            "/v3/users/guest/upgrade" -> upgrade(p, me)
            "/v3/users/nickname" -> me?.let { it.nickName = p["nickName"].orEmpty(); meta(200) } ?: meta(401, "session invalid")
            "/v3/users/cancel" -> cancel(p, me)
            "/v3/users/terminals/delete" -> terminalTokens.remove(p["token"])?.let { name ->
                accounts[name]?.terminals?.remove(p["featureCode"]); meta(200) } ?: meta(401, "token invalid")
            "/v3/users/policy/agree" -> me?.let { it.policyAgreed = true; meta(200) } ?: meta(401, "session invalid")
            "/v3/users/trans" -> me?.let { it.transferAgreed = true; meta(200) } ?: meta(401, "session invalid")
            "/v3/users/migration" -> migrate(p)
            else -> return Triple(404, "text/plain", "no such endpoint: $path")
        }
        return Triple(200, "application/json", gson.toJson(json))
    }

    /** An account is an e-mail or a phone number (digits, with its telephone code). */
    private fun contactType(account: String?): String? = when {
        account == null -> null
        Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(account) -> "EMAIL"
        Regex("\\d{6,20}").matches(account) -> "PHONE"
        else -> null
    }

    private fun login(p: Map<String, String>): Map<String, Any?> {
        val acc = accounts[p["account"]]?.takeIf { !it.guest } ?: return meta(101013, "user does not exist")
        if (acc.failures >= 3) {
            val captcha = p["imageCode"] ?: return meta(101141, "captcha required")
            if (captchas.remove(acc.name) != captcha) return meta(101101, "wrong captcha")
        }
        if (acc.password != p["password"]) {
            acc.failures++
            return meta(101014, "wrong password")
        }
        val terminal = p["featureCode"].orEmpty()
        if (terminal !in acc.terminals && acc.terminals.size >= MAX_TERMINALS) {
            val token = UUID.randomUUID().toString()
            terminalTokens[token] = acc.name
            return meta(101069, "too many terminals", "token" to token, "terminals" to acc.terminals.map { mapOf("featureCode" to it) })
        }
        acc.failures = 0
        return openSession(acc, p)
    }

    private fun openSession(acc: Account, p: Map<String, String>): Map<String, Any?> {
        p["featureCode"]?.let { acc.terminals.add(it) }
        val id = UUID.randomUUID().toString()
        sessions[id] = acc.name
        val type = contactType(acc.name)
        return meta(200, "OK", "loginSession" to mapOf("sessionId" to id, "rfSessionId" to UUID.randomUUID().toString()),
            "loginUser" to mapOf("userId" to acc.userId, "username" to acc.name, "nickName" to acc.nickName, "guest" to acc.guest,
                "email" to acc.name.takeIf { type == "EMAIL" }, "phone" to acc.name.takeIf { type == "PHONE" }))
    }

    /** Sends a new code; a repeated request (or one that brings a captcha) needs the right image captcha. */
    private fun vercode(p: Map<String, String>, me: Account?): Map<String, Any?> {
        val typeName = p["type"].orEmpty()
        val account = if (typeName == "ACCOUNT_CANCELLATION") me?.name ?: return meta(401, "session invalid") else p["account"].orEmpty()
        val type = contactType(account) ?: return meta(101008, "illegal account")
        when (typeName) {
            "USER_REGISTRATION", "GUEST_UPGRADE" -> if (accounts.containsKey(account)) return meta(101019, "user name exists")
            "RETRIEVE_PASSWORD" -> if (!accounts.containsKey(account)) return meta(101013, "user does not exist")
            "ACCOUNT_CANCELLATION" -> {}
            else -> return meta(101021, "bad type")
        }
        val key = "$typeName:$account"
        if (p["imageCode"] != null || smsCodes.containsKey(key) && typeName != "ACCOUNT_CANCELLATION") {
            val captcha = p["imageCode"] ?: return meta(101141, "captcha required")
            if (captchas.remove(account) != captcha) return meta(101101, "wrong captcha")
        }
        smsCodes[key] = String.format("%06d", random.nextInt(1000000))
        val fuzzy = if (type == "EMAIL") account.take(2) + "***" + account.substring(account.indexOf('@')) else "***" + account.takeLast(4)
        return meta(200, "OK", "smsToken" to UUID.randomUUID().toString(), "contact" to mapOf("type" to type, "fuzzyContact" to fuzzy))
    }

    private fun register(p: Map<String, String>): Map<String, Any?> {
        val account = p["account"].orEmpty()
        if (accounts.containsKey(account)) return meta(101019, "user name exists")
        if (smsCodes["USER_REGISTRATION:$account"].let { it == null || it != p["smsCode"] }) return meta(101011, "wrong code")
        val password = p["password"].orEmpty()
        if (password.length < 8) return meta(101021, "password too short")
        smsCodes.remove("USER_REGISTRATION:$account")
        accounts[account] = Account(account, password)
        return meta(200)
    }

    private fun upgrade(p: Map<String, String>, me: Account?): Map<String, Any?> {
        me?.takeIf { it.guest } ?: return meta(401, "session invalid")
        val account = p["account"].orEmpty()
        if (accounts.containsKey(account)) return meta(101019, "user name exists")
        if (smsCodes["GUEST_UPGRADE:$account"].let { it == null || it != p["smsCode"] }) return meta(101011, "wrong code")
        smsCodes.remove("GUEST_UPGRADE:$account")
        val user = Account(account, p["password"].orEmpty())
        user.terminals.addAll(me.terminals)
        accounts.remove(me.name)
        accounts[account] = user
        sessions.replaceAll { _, name -> if (name == me.name) account else name }
        return meta(200)
    }

    private fun cancel(p: Map<String, String>, me: Account?): Map<String, Any?> {
        me ?: return meta(401, "session invalid")
        val key = "ACCOUNT_CANCELLATION:${me.name}"
        if (smsCodes[key].let { it == null || it != p["smsCode"] }) return meta(101011, "wrong code")
        smsCodes.remove(key)
        accounts.remove(me.name)
        sessions.values.removeAll { it == me.name }
        return meta(200)
    }

    private fun migrate(p: Map<String, String>): Map<String, Any?> {
        val acc = accounts[p["account"]] ?: return meta(101072, "account does not exist")
        if (acc.password != p["token"]) return meta(101014, "wrong password")
        if (areas.none { it.third == p["region"] }) return meta(101073, "no such region")
        return meta(200)
    }

    /** A new four-digit captcha for the account, drawn as seven-segment digits in a PNG. */
    private fun captcha(account: String): ByteArray {
        val text = String.format("%04d", random.nextInt(10000))
        captchas[account] = text
        val image = java.awt.image.BufferedImage(120, 40, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, 120, 40)
        g.color = java.awt.Color.BLACK
        val segments = intArrayOf(0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B)
        val bars = arrayOf(intArrayOf(2, 0, 12, 2), intArrayOf(14, 2, 2, 14), intArrayOf(14, 18, 2, 14), intArrayOf(2, 32, 12, 2),
            intArrayOf(0, 18, 2, 14), intArrayOf(0, 2, 2, 14), intArrayOf(2, 16, 12, 2))
        text.forEachIndexed { i, c ->
            val mask = segments[c - '0']
            bars.forEachIndexed { bit, r -> if (mask shr (6 - bit) and 1 == 1) g.fillRect(8 + i * 28 + r[0], 3 + r[1], r[2], r[3]) }
        }
        g.dispose()
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    // ---- Alarm panel (AXIOM2) ISAPI SecurityCP answers the panel computes ----

    /** The panel's own answer to a SecurityCP request, or null to keep/read back as stored. */
    private fun panelAnswer(device: Device, method: String, resource: String, body: String): String? {
        if (device.profile.category != "AXIOM2") return null
        // Offline, the panel answers nothing (the cloud reports it unreachable).
        if (!device.profile.online) return gson.toJson(mapOf("statusCode" to 4, "statusString" to "Device Offline", "subStatusCode" to "deviceOffline", "errorCode" to 0x60000004))
        panelWifiAnswer(device, method, resource)?.let { return it }
        panelAxiom2bAnswer(device, method, resource, body)?.let { return it }
        // Its cloud users: the account it is bound to, as its administrator.
        if (method == "GET" && resource == "/ISAPI/Security/CloudUserManage/users")
            return gson.toJson(mapOf("List" to listOf(mapOf("CloudUserManage" to mapOf("id" to 1, "userName" to device.owner, "userType" to "administrator")))))
        if (!resource.startsWith("/ISAPI/SecurityCP/")) return null
        panelExtDevAnswer(device, method, resource, body)?.let { return it }
        panelExtStatusAnswer(device, method, resource, body)?.let { return it }
        val req = runCatching { gson.fromJson(body, Map::class.java) }.getOrNull().orEmpty()
        fun ok(vararg parts: Pair<String, Any?>) = gson.toJson(mapOf("statusCode" to 1, "statusString" to "OK", "subStatusCode" to "ok") + parts)
        fun refused(sub: String, code: Int) = gson.toJson(mapOf("statusCode" to 4, "statusString" to "Invalid Operation",
            "subStatusCode" to sub, "errorCode" to code, "errorMsg" to sub))
        return when {
            // Find-me: the detector sounds for three minutes after start; stop ends it.
            resource == "/ISAPI/SecurityCP/control/findMe" && method == "PUT" -> {
                when ((req["Detection"] as? Map<*, *>)?.get("operation")) {
                    "start" -> ok("Result" to mapOf("detectionTime" to 180, "operRes" to "success"))
                    "stop" -> ok("Result" to mapOf("operRes" to "success"))
                    else -> refused("badOperation", 0x60000001)
                }
            }
            // Capabilities: what this panel model allows.
            method == "GET" && resource == "/ISAPI/SecurityCP/capabilities" -> gson.toJson(mapOf("SecurityCPCap" to mapOf("isSptOneKeyAlarmSoundCtrl" to true)))
            method == "GET" && resource == "/ISAPI/SecurityCP/Configuration/customMessage/capabilities" ->
                ok("customMessageContent" to mapOf("@min" to 0, "@max" to 64))
            method == "GET" && resource == "/ISAPI/SecurityCP/Configuration/customAudio/capabilities" ->
                ok("customAudioName" to mapOf("@min" to 0, "@max" to 32))
            // Where new cards and remote controls can be enrolled: the keypads and wireless receivers.
            method == "GET" && resource == "/ISAPI/SecurityCP/Configuration/cardMode/capabilities" ->
                ok("CardMode" to mapOf("keypadAddress" to mapOf("@opt" to listOf(1, 2)), "wirelessRecvAddress" to mapOf("@opt" to listOf(1))))
            method == "GET" && resource == "/ISAPI/SecurityCP/Configuration/remoteCtrlMode/capabilities" ->
                ok("RemoteCtrlMode" to mapOf("keypadAddress" to mapOf("@opt" to emptyList<Int>()), "wirelessRecvAddress" to mapOf("@opt" to emptyList<Int>())))
            // Lists the panel starts with empty until something is stored.
            method == "GET" && resource == "/ISAPI/SecurityCP/Configuration/customMessage" && device.resources[resource] == null ->
                ok("CustomMessageList" to emptyList<Any>())
            method == "GET" && resource == "/ISAPI/SecurityCP/Configuration/customAudio" && device.resources[resource] == null ->
                ok("CustomAudioList" to emptyList<Any>())
            else -> null
        }
    }

    // ---- axiom2a: the panel's external devices (wired add, transmitters, repeaters, extension modules) ----

    /**
     * The panel's computed answers about its external devices: what a wired module takes (its
     * free channels) and adding a wired device on one (a taken channel is refused), the
     * capabilities of transmitters, extension modules and manual forwarding, and a repeater's
     * manual forwarding (the search reads what PUT .../repeaterManualForward set, beside the
     * devices the installer stored for it). Other paths: kept and read back.
     */
    private fun panelExtDevAnswer(device: Device, method: String, resource: String, body: String): String? {
        val base = "/ISAPI/SecurityCP/Configuration/"
        val req = runCatching { gson.fromJson(body, Map::class.java) }.getOrNull().orEmpty()
        fun ok(vararg parts: Pair<String, Any?>) = gson.toJson(mapOf("statusCode" to 1, "statusString" to "OK", "subStatusCode" to "ok") + parts)
        val wiredPath = base + "wiredDevice"
        @Suppress("UNCHECKED_CAST")
        val wired = runCatching { gson.fromJson(device.resources[wiredPath], List::class.java) as List<Map<String, Any?>> }.getOrNull().orEmpty()
        fun used(key: String) = wired.mapNotNull { (it[key] as? Number)?.toInt() }
        val forwardSearch = base + "repeaterManualForward/search"
        return when {
            resource == "$wiredPath/capabilities" && method == "POST" -> ok(
                "accessModuleType" to (req["accessModuleType"] ?: "localWired"),
                "type" to mapOf("@opt" to listOf("zone", "relay", "siren")),
                "zoneChannelID" to mapOf("@opt" to (1..8).filter { it !in used("zoneChannelID") }),
                "relayChannelID" to mapOf("@opt" to (1..4).filter { it !in used("relayChannelID") }),
                "sirenChannelID" to mapOf("@opt" to (1..1).filter { it !in used("sirenChannelID") }))
            resource == wiredPath && method == "POST" -> {
                val channels = listOf("zoneChannelID", "relayChannelID", "sirenChannelID")
                if (channels.any { key -> (req[key] as? Number)?.toInt()?.let { it in used(key) } == true }) {
                    gson.toJson(mapOf("statusCode" to 4, "statusString" to "Invalid Operation", "subStatusCode" to "channelUsed",
                        "errorCode" to 0x40008001, "errorMsg" to "channel already used"))
                } else {
                    val id = wired.size + 1
                    device.resources[wiredPath] = gson.toJson(wired + listOf(req + ("id" to id)))
                    ok("id" to id)
                }
            }
            resource == base + "transmitter/capabilities" && method == "GET" -> ok(
                "name" to mapOf("@min" to 1, "@max" to 32), "heartBeatInterval" to mapOf("@opt" to listOf(30, 60, 300)),
                "linkageSubSystem" to mapOf("@min" to 1, "@max" to 4), "isSupportSignalTest" to true, "isSupportFindMe" to true,
                "isSupportDetectorReboot" to true)
            resource == base + "extensionModule/capabilities" && method == "GET" -> ok("ExtensionModuleCap" to mapOf(
                "name" to mapOf("@min" to 1, "@max" to 32), "linkageSubSystem" to mapOf("@max" to 4, "operationType" to "set"),
                "AUXPowerEnabled" to mapOf("@opt" to listOf(true, false)), "extensionBatchDelete" to mapOf("operationType" to "delete")))
            resource == base + "repeaterManualForward/capabilities" && method == "GET" -> ok("maxRXDevNum" to 2)
            resource == forwardSearch && method == "POST" -> device.resources[forwardSearch] ?: ok("AlreadyForwardModuleList" to emptyList<Any>(),
                "SupportForwardModuleList" to emptyList<Any>())
            resource == base + "repeaterManualForward" && method == "PUT" -> {
                val stored = runCatching { gson.fromJson(device.resources[forwardSearch], Map::class.java) }.getOrNull().orEmpty()
                device.resources[forwardSearch] = gson.toJson(stored + ("AlreadyForwardModuleList" to listOf(req)))
                ok()
            }
            else -> null
        }
    }

    /** The networks the panel's Wi-Fi sees: name, security mode, signal (0-100), channel. */
    private val panelWifiNetworks = listOf(Triple("Home-5G", "WPA2-personal", 80) to "36", Triple("Office", "WPA-personal", 45) to "6",
        Triple("Cafe", "disable", 20) to "11")

    /** The panel's Wi-Fi: its options, and the networks it sees with the one it joined (stored by a PUT) connected. */
    private fun panelWifiAnswer(device: Device, method: String, resource: String): String? {
        if (method != "GET") return null
        return when (resource) {
            "/ISAPI/System/Network/interfaces/2/wireless/capabilities" ->
                "<Wireless><enabled>true</enabled><ssid min=\"1\" max=\"32\"/><WirelessSecurity>" +
                    "<securityMode opt=\"disable,WEP,WPA-personal,WPA2-personal\">WPA2-personal</securityMode>" +
                    "<WPA><wpaKeyLength opt=\"8,63\">8</wpaKeyLength></WPA><WEP><wepKeyLength opt=\"5,13\">5</wepKeyLength></WEP>" +
                    "</WirelessSecurity></Wireless>"
            "/ISAPI/System/Network/interfaces/2/wireless/accessPointList" -> {
                val joined = Regex("<ssid>([^<]*)</ssid>").find(device.resources["/ISAPI/System/Network/interfaces/2/wireless"].orEmpty())?.groupValues?.get(1)
                "<accessPointList>" + panelWifiNetworks.mapIndexed { i, (n, channel) ->
                    "<accessPoint><id>${i + 1}</id><ssid>${n.first}</ssid><securityMode>${n.second}</securityMode>" +
                        "<signalStrength>${n.third}</signalStrength><channel>$channel</channel><connected>${n.first == joined}</connected></accessPoint>"
                }.joinToString("") + "</accessPointList>"
            }
            else -> null
        }
    }

    // ---- axstatus: an external device's status, a status search filtered by kind and id ----

    /**
     * The panel's status search (POST /ISAPI/SecurityCP/status/exDevStatus): of its external
     * devices' status kept at that path (by a PUT), the kinds the condition flags, each with only
     * the ids it lists (all of the kind when it lists none).
     */
    private fun panelExtStatusAnswer(device: Device, method: String, resource: String, body: String): String? {
        if (resource != "/ISAPI/SecurityCP/status/exDevStatus" || method != "POST") return null
        val cond = (runCatching { gson.fromJson(body, Map::class.java) }.getOrNull()?.get("AlarmHostStatusCond") as? Map<*, *>).orEmpty()
        val stored = runCatching { gson.fromJson(device.resources[resource], Map::class.java) }.getOrNull()
        val all = ((stored?.get("AlarmHostStatus") as? Map<*, *>)?.get("ExDevStatus") as? Map<*, *>).orEmpty()
        // Zones' status is the one kept at .../status/zones; it is answered beside ExDevStatus.
        val zones = runCatching { gson.fromJson(device.resources["/ISAPI/SecurityCP/status/zones"], Map::class.java) }.getOrNull().orEmpty()
        val found = cond.filterValues { it == true }.keys.map { it.toString() }.associate { kind ->
            val item = kind.removeSuffix("Status").replaceFirstChar { it.uppercase() }
            val ids = (cond[kind.removeSuffix("Status") + "No"] as? List<*>)?.map { (it as Number).toInt() }
            item + "List" to ((if (item == "Zone") zones else all)[item + "List"] as? List<*>).orEmpty().filter { entry ->
                val id = (((entry as? Map<*, *>)?.get(item) as? Map<*, *>)?.get("id") as? Number)?.toInt()
                ids == null || id in ids
            }
        }
        return gson.toJson(mapOf("statusCode" to 1, "statusString" to "OK", "subStatusCode" to "ok",
            "AlarmHostStatus" to mapOf("ExDevStatus" to found - "ZoneList") + found.filterKeys { it == "ZoneList" }))
    }

    // ---- axiom2b: the panel's mailboxes, peripheral upgrades, subsystem links (computed GETs) ----

    /**
     * The panel's answers that read several stored paths together: its two mailboxes (each kept
     * by PUT .../mailing/{id}), its network and mailbox capabilities.
     */
    /** Panel -> the progress (percent) of the peripherals' upgrade under way. */
    private val upgradeProgress = HashMap<Any, Int>()

    private fun panelAxiom2bAnswer(device: Device, method: String, resource: String, body: String): String? {
        fun ok(vararg parts: Pair<String, Any?>) = gson.toJson(mapOf("statusCode" to 1, "statusString" to "OK", "subStatusCode" to "ok") + parts)
        val upgradeList = "/ISAPI/SecurityCP/ExDevice/onlineUpgrade/devices"
        @Suppress("UNCHECKED_CAST")
        fun peripherals() = (device.resources[upgradeList]?.let { gson.fromJson(it, Map::class.java)["matchResults"] } as? List<Map<String, Any?>>)
            .orEmpty().map { HashMap(it) }
        fun keep(list: List<Map<String, Any?>>) { device.resources[upgradeList] = gson.toJson(mapOf("matchResults" to list)) }
        if (method == "PUT" && resource == "/ISAPI/SecurityCP/ExDevice/onlineUpgrade/upgrade") {
            // The listed peripherals start upgrading; each GET of the status moves them on by half.
            val ids = ((gson.fromJson(body, Map::class.java)["devInfoCond"] as? List<*>).orEmpty())
                .mapNotNull { ((it as? Map<*, *>)?.get("moduleID") as? Number)?.toInt() }
            keep(peripherals().onEach { if ((it["moduleID"] as? Number)?.toInt() in ids) it["status"] = "upgrading" })
            upgradeProgress[device] = 0
            return ok()
        }
        if (method != "GET") return null
        return when (resource) {
            upgradeList -> ok("matchResults" to peripherals())
            // The devices areas can be linked to (kept by a PUT), each with the areas whose stored
            // links (PUT .../subSys/{id}/exDevLinkage) name it.
            "/ISAPI/SecurityCP/Configuration/exDevice/linkList" -> {
                val links = device.resources.filterKeys { it.matches(Regex("/ISAPI/SecurityCP/Configuration/subSys/\\d+/exDevLinkage")) }
                    .mapKeys { it.key.split('/')[5].toInt() }
                    .mapValues { (_, v) -> (gson.fromJson(v, Map::class.java)["ExDevLinkage"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>() }
                val stored = device.resources[resource]?.let { gson.fromJson(it, Map::class.java)["ExDevList"] as? List<*> }.orEmpty()
                ok("ExDevList" to stored.filterIsInstance<Map<*, *>>().map { dev ->
                    val id = (dev["id"] as? Number)?.toInt()
                    val own = (dev["subSysId"] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toInt() }.filter { it !in links.keys }
                    dev + ("subSysId" to (own + links.filter { (_, l) ->
                        l.any { it["linkageExDevType"] == dev["type"] && (it["linkageExDevID"] as? List<*>).orEmpty().any { n -> (n as? Number)?.toInt() == id } }
                    }.keys).sorted())
                })
            }
            "/ISAPI/SecurityCP/ExDevice/onlineUpgrade/status" -> {
                val percent = upgradeProgress[device] ?: return ok("status" to "idle")
                if (percent + 50 < 100) {
                    upgradeProgress[device] = percent + 50
                    ok("status" to "processing", "percent" to percent + 50)
                } else {
                    upgradeProgress.remove(device)
                    keep(peripherals().onEach { if (it["status"] == "upgrading") { it["status"] = "latest"; it["curVersion"] = it["latestVersion"] } })
                    ok("status" to "success", "percent" to 100)
                }
            }
            "/ISAPI/System/Network/capabilities" -> "<NetworkCap><isSupportTestAsynEmail>true</isSupportTestAsynEmail></NetworkCap>"
            "/ISAPI/System/Network/mailing/capabilities" -> ok()
            "/ISAPI/System/Network/mailing" -> ok("MailingList" to (1..2).map { id ->
                device.resources["/ISAPI/System/Network/mailing/$id"]?.let { gson.fromJson(it, Map::class.java) } ?: mapOf("id" to id)
            })
            else -> null
        }
    }

    /** The owner gives a device a new name, which the device list then shows. */
    private fun renameDevice(account: String?, serial: String, name: String?): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val device = devices[serial]?.takeIf { it.owner == account } ?: return meta(2000, "device not found")
        if (name.isNullOrBlank()) return meta(1001, "device name empty")
        device.profile = device.profile.copy(name = name)
        return meta(200)
    }
    // Installer service (convergence)
    private class Installer(val id: String, val companyName: String, val email: String)
    private class Site(val id: String, val name: String, val serials: List<String>)
    private val installers = HashMap<String, Installer>()
    private val sites = ArrayList<Site>()
    /** Account -> the identity keys of the third-party apps it authorised. */
    private val authorisations = HashMap<String, MutableList<String>>()
    /** Account -> the installer it is bound to. */
    private val installerBindings = HashMap<String, String>()
    /** Account -> its attendance employee record (fields as the app's bean names them). */
    private val employees = HashMap<String, Map<String, Any?>>()

    /** Account -> the passenger flow alarms of its sites (fields as the app's bean names them). */
    private val passengerFlowAlarms = HashMap<String, MutableList<Map<String, Any?>>>()

    /** A people-counting camera on one of the account's sites raises a passenger flow alarm. */
    @JvmStatic
    @Synchronized
    fun addPassengerFlowAlarm(account: String, fields: Map<String, Any?>) {
        passengerFlowAlarms.getOrPut(account) { ArrayList() }.add(fields)
    }

    /** An installer company joins the installer service. */
    @JvmStatic
    @Synchronized
    fun addInstaller(id: String, companyName: String, email: String) {
        installers[id] = Installer(id, companyName, email)
    }

    /** An installer puts devices on a site. */
    @JvmStatic
    @Synchronized
    fun addSite(id: String, name: String, serials: List<String>) {
        sites.add(Site(id, name, serials))
    }

    /** An installer's attendance system enrols the account as an employee. */
    @JvmStatic
    @Synchronized
    fun addEmployee(account: String, fields: Map<String, Any?>) {
        employees[account] = fields
    }

    @JvmStatic
    @Synchronized
    fun authorisationsOf(account: String): List<String> = authorisations[account].orEmpty().toList()

    @JvmStatic
    @Synchronized
    fun installerOf(account: String): String? = installerBindings[account]

    private fun installerService(account: String?, path: String, params: Map<String, String>, text: String): Map<String, Any?> {
        if (path == "/v3/open/trust/v1/group/device") {
            account ?: return meta(401, "session invalid")
            val serials = params["serial"].orEmpty().split(',').filter { devices[it]?.owner == account }
            return meta(200, "OK", "data" to sites.flatMap { site ->
                site.serials.filter { it in serials }.map { mapOf("deviceSerial" to it, "siteId" to site.id, "siteName" to site.name) }
            })
        }
        account ?: return mapOf("errorCode" to "LAP000401")
        val body = if (text.isBlank()) emptyMap<String, Any?>() else gson.fromJson(text, Map::class.java)
        return when (path.substringAfterLast('/')) {
            "authorize" -> {
                val key = params["identityKey"].orEmpty()
                if (key.isEmpty()) return mapOf("errorCode" to "LAP000400")
                authorisations.getOrPut(account) { ArrayList() }.add(key)
                mapOf("data" to if (params["needAuthCode"] == "true") UUID.randomUUID().toString().replace("-", "") else null)
            }
            "bind" -> {
                val installer = installers[body["installerId"]] ?: return mapOf("errorCode" to "LAP030066")
                installerBindings[account] = installer.id
                mapOf("id" to installer.id, "companyName" to installer.companyName, "desc" to "", "installerEmail" to installer.email, "appKey" to "key-" + installer.id)
            }
            "owner" -> emptyMap<String, Any?>().also { owners[account] = params }
            "unbind" -> if (installerBindings.remove(account) != null) emptyMap<String, Any?>() else mapOf("errorCode" to "LAP030067")
            "auth" -> mapOf("data" to listOfNotNull(employees[account]))
            "query" -> {
                val size = (body["pageSize"] as? Number)?.toInt() ?: 20
                val page = (body["pageIndex"] as? Number)?.toInt() ?: 1
                val alarms = passengerFlowAlarms[account].orEmpty().sortedByDescending { it["occurTime"].toString() }
                mapOf("data" to mapOf("alarmList" to alarms.drop((page - 1) * size).take(size)))
            }
            else -> mapOf("data" to (installerBindings.containsKey(account) ||
                sites.any { site -> site.serials.any { devices[it]?.owner == account } }))
        }
    }

    // Installer service, site work
    /** Account -> the owner details it gave when handing devices over. */
    private val owners = HashMap<String, Map<String, String>>()
    /** Account -> device -> the permission ids its installer got on it. */
    private val hosted = HashMap<String, MutableMap<String, List<Int>>>()

    /** The devices the account handed to its installer, with the permission ids granted. */
    @JvmStatic
    @Synchronized
    fun hostedOf(account: String): Map<String, List<Int>> = hosted[account].orEmpty().toMap()

    /** Account -> its attendance system's door devices (fields as the app's bean names them, plus attendanceId). */
    private val attendanceDevices = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    /** Account -> the doors it opened, as "serial/door". */
    private val doorsOpened = HashMap<String, MutableList<String>>()

    /** An installer's attendance system lists a door device for the account's employee record. */
    @JvmStatic
    @Synchronized
    fun addAttendanceDevice(account: String, attendanceId: String, serial: String, name: String, online: Boolean, permission: Boolean) {
        attendanceDevices.getOrPut(account) { ArrayList() }.add(mutableMapOf("attendanceId" to attendanceId, "deviceSerial" to serial,
            "deviceName" to name, "online" to if (online) 0 else 1, "channelNo" to 1, "doorNum" to 1, "permission" to permission))
    }

    @JvmStatic
    @Synchronized
    fun doorsOpenedBy(account: String): List<String> = doorsOpened[account].orEmpty().toList()

    /** Account -> the passenger flow groups of its sites (fields as the app's entity names them). */
    private val flowGroups = HashMap<String, MutableList<Map<String, Any?>>>()

    /** An installer groups people-counting cameras of the account's sites. */
    @JvmStatic
    @Synchronized
    fun addFlowGroup(account: String, fields: Map<String, Any?>) {
        flowGroups.getOrPut(account) { ArrayList() }.add(fields)
    }

    /** The devices whose installer opened the temperature screening service on them. */
    private val tempServices = HashSet<String>()

    /** The installer opens the temperature screening service on a device (the device list says so). */
    @JvmStatic
    @Synchronized
    fun openTempService(serial: String) {
        tempServices.add(serial)
    }

    /** Account -> its installers' trust and transfer messages: the cloud's message id to the installer service's id. */
    private val trustMessages = HashMap<String, MutableMap<String, String>>()
    /** Account -> its answers to them, in order (kind, msgId, and what each answer carried). */
    private val siteAnswers = HashMap<String, MutableList<Map<String, String?>>>()
    /** Site -> its alarm receiving centres' names. */
    private val siteArcs = HashMap<String, List<String>>()

    /** An installer sends the account a trust or transfer message (ezvMsgId in the cloud, saasId in the installer service). */
    @JvmStatic
    @Synchronized
    fun addTrustMessage(account: String, ezvMsgId: String, saasId: String) {
        trustMessages.getOrPut(account) { HashMap() }[ezvMsgId] = saasId
    }

    /** An alarm receiving centre watches a site. */
    @JvmStatic
    @Synchronized
    fun addSiteArc(siteId: String, names: List<String>) {
        siteArcs[siteId] = names
    }

    /** The account's answers to its trust and transfer messages: kind ("authorize", "reject", "consume", "move") and fields. */
    @JvmStatic
    @Synchronized
    fun siteAnswersOf(account: String): List<Map<String, String?>> = siteAnswers[account].orEmpty().toList()

    private fun answer(account: String, kind: String, fields: Map<String, String?>) {
        siteAnswers.getOrPut(account) { ArrayList() }.add(mapOf("kind" to kind) + fields)
    }

    /** The cloud's side of trust messages: granting or refusing one (once), the installer's channel, sharing a device. */
    private fun trustAnswer(account: String?, path: String, p: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        return when (path.substringAfterLast('/')) {
            "authorize", "reject" -> {
                val msgId = p["authorizeId"].orEmpty()
                when {
                    trustMessages[account]?.containsKey(msgId) != true -> meta(60020, "no such message")
                    siteAnswers[account].orEmpty().any { it["msgId"] == msgId } -> meta(60021, "message already answered")
                    else -> meta(200).also {
                        answer(account, path.substringAfterLast('/'), mapOf("msgId" to msgId, "appKey" to p["appKey"],
                            "authorizeInfo" to p["authorizeInfo"], "ext" to p["ext"], "version" to p["version"]))
                    }
                }
            }
            "list" -> meta(200, "OK", "openUserId" to "open-" + p["appKey"])
            else -> devices[p["deviceSerial"]]?.takeIf { it.owner == account && p["account"] in accounts }
                ?.let { it.sharedTo[p["account"]!!] = 1; meta(200) } ?: meta(2000, "device not found")
        }
    }

    private fun installerSiteWork(account: String?, path: String, params: Map<String, String>, text: String): Map<String, Any?> {
        account ?: return mapOf("errorCode" to "LAP000401")
        val body: Map<*, *> = if (text.isBlank() || !text.trim().startsWith("{")) emptyMap<String, Any?>() else gson.fromJson(text, Map::class.java)
        val door = attendanceDevices[account].orEmpty().firstOrNull { it["deviceSerial"] == body["deviceSerial"] }
        return when (path.substringAfterLast('/')) {
            "groups" -> mapOf("data" to flowGroups[account].orEmpty())
            "info" -> mapOf("data" to siteArcs[body["groupId"]].orEmpty().map { mapOf("arcId" to it.lowercase(), "arcName" to it) })
            "reply" -> if (trustMessages[account]?.containsValue(body["msgId"]) == true) {
                answer(account, "move", mapOf("msgId" to body["msgId"].toString(), "acceptance" to (body["acceptance"] as Number).toInt().toString()))
                mapOf("data" to mapOf("acceptance" to (body["acceptance"] as Number).toInt().toString()))
            } else mapOf("errorCode" to "LAP050404")
            "0", "1" -> if (trustMessages[account]?.containsValue(path.split('/')[7]) == true) {
                answer(account, "consume", mapOf("msgId" to path.split('/')[7], "acceptance" to path.substringAfterLast('/'),
                    "groupId" to body["groupId"]?.toString(), "email" to body["email"]?.toString()))
                emptyMap()
            } else mapOf("errorCode" to "LAP050404")
            "list" -> mapOf("data" to mapOf("devices" to attendanceDevices[account].orEmpty().filter { it["attendanceId"] == params["attendanceid"] }))
            "permission" -> door?.let { it["permission"] = true; emptyMap<String, Any?>() } ?: mapOf("errorCode" to "LAP040404")
            "opendoor" -> when {
                door == null -> mapOf("errorCode" to "LAP040404")
                door["permission"] != true -> mapOf("errorCode" to "LAP040403")
                door["online"] != 0 -> mapOf("errorCode" to "LAP040408")
                else -> emptyMap<String, Any?>().also { doorsOpened.getOrPut(account) { ArrayList() }.add("${door["deviceSerial"]}/${(body["doorNum"] as Number).toInt()}") }
            }
            "hosting" -> {
                if (params["appKey"] != installerBindings[account]?.let { "key-$it" }) return mapOf("errorCode" to "LAP030068")
                @Suppress("UNCHECKED_CAST")
                (gson.fromJson(text, List::class.java) as List<Map<String, Any?>>).forEach { d ->
                    hosted.getOrPut(account) { HashMap() }[d["deviceSerial"].toString()] = (d["permissions"] as List<*>).map { (it as Number).toInt() }
                }
                emptyMap()
            }
            else -> mapOf("errorCode" to "LAP000404")
        }
    }

    /** The accounts whose transfer code of a device was checked: device to account. */
    private val transferChecked = HashMap<String, String>()

    /**
     * The owner's device transfer: a code to the owner ("smscode"), its check ("smscode/check"),
     * then the transfer ("") to a registered account, with the device's verification code (120010
     * when wrong, 120011 when missing).
     */
    private fun transferDevice(account: String?, serial: String, step: String, p: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val device = devices[serial]?.takeIf { it.owner == account } ?: return meta(2000, "device not found")
        val key = "DEVICE_TRANSFER:$account"
        return when (step) {
            "smscode" -> {
                smsCodes[key] = String.format("%06d", random.nextInt(1000000))
                meta(200, "OK", "contact" to "***" + account.takeLast(4))
            }
            "smscode/check" -> if (smsCodes[key] != null && smsCodes[key] == p["smsCode"]) {
                smsCodes.remove(key)
                transferChecked[serial] = account
                meta(200)
            } else meta(101011, "wrong code")
            "" -> when {
                transferChecked[serial] != account -> meta(101011, "code not checked")
                p["validateCode"].isNullOrEmpty() -> meta(120011, "verification code missing")
                p["validateCode"] != device.verifyCode -> meta(120010, "wrong verification code")
                p["account"] !in accounts -> meta(101013, "user does not exist")
                else -> meta(200).also {
                    transferChecked.remove(serial)
                    devices[serial] = Device(p["account"]!!).apply { profile = device.profile; verifyCode = device.verifyCode }
                }
            }
            else -> meta(404, "no such step")
        }
    }

    // ---- Alarm host home (AX PRO): the areas' arming and alarms, arming faults ----

    private class Area(val id: Int) {
        var arming = "disarm"
        var alarm = false
    }

    /** Serial -> the panel's areas, made when first asked (one per channel). */
    private val panelAreas = HashMap<String, List<Area>>()
    private val panelFaults = HashMap<String, MutableList<String>>()

    private fun areasOf(serial: String, device: Device): List<Area> =
        panelAreas.getOrPut(serial) { (1..maxOf(1, device.profile.channels)).map { Area(it) } }

    /** The panel's area $area raises an alarm. */
    @JvmStatic
    @Synchronized
    fun raisePanelAlarm(serial: String, area: Int) {
        val device = devices[serial] ?: return
        areasOf(serial, device).firstOrNull { it.id == area }?.alarm = true
    }

    /** The panel finds a fault that keeps it from arming. */
    @JvmStatic
    @Synchronized
    fun addPanelFault(serial: String, fault: String) {
        panelFaults.getOrPut(serial) { ArrayList() }.add(fault)
    }

    /** What the panel's areas read now, as "id:arming[:alarm]". */
    @JvmStatic
    @Synchronized
    fun panelAreasOf(serial: String): List<String> =
        panelAreas[serial].orEmpty().map { "${it.id}:${it.arming}" + if (it.alarm) ":alarm" else "" }

    private fun areaAnswer(serial: String, device: Device, method: String, target: String, body: String): String? {
        if (device.profile.category != "AXIOM2") return null
        val resource = target.substringBefore('?')
        val query = decode(target.substringAfter('?', ""))
        val areas = areasOf(serial, device)
        fun ok() = gson.toJson(mapOf("statusCode" to 1, "statusString" to "OK", "subStatusCode" to "ok"))
        fun picked(): List<Area> {
            val ids = ((runCatching { gson.fromJson(body, Map::class.java) }.getOrNull()?.get("SubSysList") as? List<*>).orEmpty())
                .mapNotNull { ((it as? Map<*, *>)?.get("SubSys") as? Map<*, *>)?.get("id") as? Number }.map { it.toInt() }
            return if (ids.isEmpty()) areas else areas.filter { it.id in ids }
        }
        return when {
            resource == "/ISAPI/SecurityCP/status/host" && method == "GET" -> gson.toJson(mapOf("AlarmHostStatus" to mapOf(
                "ezvizNetwork" to "wired",
                "SubSysList" to areas.map { mapOf("SubSys" to mapOf("id" to it.id, "name" to "Area ${it.id}", "enabled" to true, "arming" to it.arming, "alarm" to it.alarm)) },
                // The external devices' status kept for the status search (panelExtStatusAnswer).
                "ExDevStatus" to (runCatching { gson.fromJson(device.resources["/ISAPI/SecurityCP/status/exDevStatus"], Map::class.java) }
                    .getOrNull()?.get("AlarmHostStatus") as? Map<*, *>)?.get("ExDevStatus"))))
            resource == "/ISAPI/SecurityCP/control/arm" && method == "PUT" -> {
                val way = query["ways"]
                if (way != "away" && way != "stay") return gson.toJson(mapOf("statusCode" to 4, "statusString" to "Invalid Operation",
                    "subStatusCode" to "badParameters", "errorCode" to 0x60000001, "errorMsg" to "badParameters"))
                picked().forEach { it.arming = way }
                ok()
            }
            resource == "/ISAPI/SecurityCP/control/disarm" && method == "PUT" -> { picked().forEach { it.arming = "disarm" }; ok() }
            resource == "/ISAPI/SecurityCP/control/clearAlarm" && method == "PUT" -> { picked().forEach { it.alarm = false }; ok() }
            resource == "/ISAPI/SecurityCP/status/armFaults" && method == "GET" ->
                gson.toJson(mapOf("ArmFaultList" to panelFaults[serial].orEmpty()))
            else -> null
        }
    }

    /** A device (a gateway box, say) drops off the network: the cloud lists it offline. */
    @Synchronized
    fun disconnectDevice(serial: String) {
        profiles[serial]?.let { p -> profiles[serial] = p.copy(online = false).also { q -> devices[serial]?.let { it.profile = q } } }
    }

    /** A device behind a gateway box: the box's index of it, its channels (number to name), its state. */
    private class AgencyDevice(val box: String, val serial: String, val index: String, var name: String, val category: Int, val firstBoxChannel: Int) {
        val channels = LinkedHashMap<Int, String>()
        var version = "V1.0.0"
        var encrypted = false
        val resources = HashMap<String, String>()
        val disks = ArrayList<Map<String, Any>>()
    }

    private val agencyDevices = LinkedHashMap<String, AgencyDevice>()

    /**
     * A device (category: 2 NVR, 5 entrance door, ...) comes online behind the gateway box
     * boxSerial, with its channels, which the box plays on its next free channels; returns the
     * box's index of it.
     */
    @Synchronized
    fun connectAgencyDevice(boxSerial: String, deviceSerial: String, name: String, category: Int, channelNames: List<String>): String {
        val onBox = agencyDevices.values.filter { it.box == boxSerial }
        val index = (onBox.size + 1).toString()
        agencyDevices[deviceSerial] = AgencyDevice(boxSerial, deviceSerial, index, name, category, 1 + onBox.sumOf { it.channels.size }).apply {
            channelNames.forEachIndexed { i, n -> channels[i + 1] = n }
        }
        return index
    }

    /** A disk of a device behind a box (sizes in MB; status as the device words it). */
    @Synchronized
    fun addAgencyDisk(deviceSerial: String, name: String, capacity: Long, freeSpace: Long, status: String) {
        agencyDevices.getValue(deviceSerial).disks.add(mapOf("hddName" to name, "capacity" to capacity, "freeSpace" to freeSpace, "status" to status))
    }

    /** What a device behind a box keeps at an ISAPI resource; its name, channels and encryption. */
    @Synchronized
    fun agencyResourceOf(deviceSerial: String, resource: String): String? = agencyDevices[deviceSerial]?.resources?.get(resource)

    @Synchronized
    fun agencyDeviceOf(deviceSerial: String): Map<String, Any?>? = agencyDevices[deviceSerial]?.let {
        mapOf("name" to it.name, "channels" to HashMap(it.channels), "encrypted" to it.encrypted)
    }

    private fun saas(data: Any?) = mapOf("errorCode" to "0", "data" to data)

    private fun saasError(code: String, message: String) = mapOf("errorCode" to code, "message" to message)

    /** The boxes' service: answers for the devices behind the account's own bound boxes. */
    private fun gatewayBox(account: String?, path: String, params: Map<String, String>, text: String): Map<String, Any?> {
        account ?: return saasError("401", "session invalid")
        val mine = agencyDevices.values.filter { devices[it.box]?.owner == account }
        val body = if (text.isBlank()) emptyMap<String, Any?>() else gson.fromJson(text, Map::class.java)
        val parts = path.trim('/').split('/')
        fun byIndex() = mine.firstOrNull { it.box == params["boxSerial"] && it.index == params["deviceIndex"] }
        return when {
            path.endsWith("/proxy/device/get") -> {
                val wanted = (body["deviceSerial"] as? List<*>)?.map { it.toString() }
                saas(mine.filter { wanted == null || it.serial in wanted }.map { d ->
                    mapOf("deviceSerial" to d.serial, "deviceName" to d.name, "boxSerial" to d.box, "deviceIndex" to d.index,
                        "deviceCategory" to d.category, "status" to 1, "delegateState" to 0, "isTenant" to false, "isCloudEnable" to true,
                        "channelList" to d.channels.map { (no, n) ->
                            mapOf("channelNo" to no, "channelName" to n, "connectionChannel" to d.firstBoxChannel + no - 1, "channelStatus" to 1)
                        })
                })
            }
            parts.size == 8 && parts[7] == "name" -> mine.firstOrNull { it.serial == parts[6] }?.let { d ->
                (body["deviceName"] as? String)?.takeIf { it.isNotBlank() }?.let { d.name = it; saas(null) } ?: saasError("1001", "name empty")
            } ?: saasError("2000", "device not found")
            parts.size == 8 && parts[7] == "channelname" -> mine.firstOrNull { it.serial == parts[6] }?.let { d ->
                (body["channelList"] as? List<*>).orEmpty().forEach {
                    val c = it as Map<*, *>
                    val no = (c["channelNo"] as Number).toInt()
                    if (no !in d.channels) return saasError("2001", "channel not found")
                    d.channels[no] = c["channelName"].toString()
                }
                saas(null)
            } ?: saasError("2000", "device not found")
            path.endsWith("/boxproxy/device/delete") -> {
                val serials = (body["deviceSerial"] as? List<*>).orEmpty().map { it.toString() }
                if (serials.any { s -> mine.none { it.serial == s } }) saasError("2000", "device not found")
                else saas(null).also { serials.forEach { agencyDevices.remove(it) } }
            }
            path.endsWith("/device/hc/delete") -> {
                val boxes = (body["deviceSerials"] as? List<*>).orEmpty().map { it.toString() }
                saas(null).also { mine.filter { it.box in boxes }.forEach { agencyDevices.remove(it.serial) } }
            }
            path.endsWith("/boxproxy/device/info") -> byIndex()?.let { d ->
                if (params["type"] == "1") saas(d.version) else saasError("1002", "no such type")
            } ?: saasError("2000", "device not found")
            path.endsWith("/boxproxy/device/version") -> byIndex()?.let { d ->
                if (params["type"] == "7") saas(mapOf("isNew" to if (d.encrypted) 0 else 1)) else saasError("1002", "no such type")
            } ?: saasError("2000", "device not found")
            path.endsWith("/boxproxy/device/encrypt") -> byIndex()?.let { d -> d.encrypted = params["enable"] == "true"; saas(null) }
                ?: saasError("2000", "device not found")
            path.endsWith("/boxproxy/isapi") -> mine.firstOrNull { it.box == body["boxSerial"] && it.index == body["deviceIndex"] }?.let { d ->
                saas(agencyIsapi(d, body["request"].toString()))
            } ?: saasError("2000", "device not found")
            else -> saasError("404", "no such endpoint")
        }
    }

    /** A device behind a box answers an ISAPI request: GET reads what PUT/POST stored. */
    private fun agencyIsapi(d: AgencyDevice, request: String): String {
        val line = request.substringBefore("\r\n")
        val body = request.substringAfter("\r\n", "")
        val method = line.substringBefore(' ')
        val resource = line.substringAfter(' ', "").substringBefore('?')
        return when (method) {
            "GET" -> d.resources[resource] ?: "{\"statusCode\":4,\"statusString\":\"Invalid Operation\",\"errorCode\":1073741830,\"errorMsg\":\"notSupport\"}"
            "PUT", "POST" -> {
                d.resources[resource] = body
                "{\"statusCode\":1,\"statusString\":\"OK\",\"subStatusCode\":\"ok\"}"
            }
            else -> "{\"statusCode\":4,\"statusString\":\"Invalid Operation\"}"
        }
    }

    /** The disks of a device behind one of the account's boxes. */
    private fun boxDisks(account: String?, box: String, index: String): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        val d = agencyDevices.values.firstOrNull { it.box == box && it.index == index && devices[box]?.owner == account }
            ?: return meta(2000, "device not found")
        return meta(200, "OK", "data" to mapOf("hddStats" to mapOf("hddList" to d.disks)))
    }

    // ---- Device settings, more ----

    private val motionAreas = HashMap<String, Map<String, Any>>()
    private val switches = HashMap<String, Boolean>()
    private val bellVolumes = HashMap<String, Int>()
    /** "serial/channel" -> plan type (WEEK, MONTH) and its description; the channels' recording switches. */
    private val cloudPlans = HashMap<String, Pair<String, String>>()
    private val cloudRecording = HashMap<String, Boolean>()

    /** The owner buys a cloud plan (WEEK or MONTH) for a channel of a device. */
    @JvmStatic
    @Synchronized
    fun addCloudPlan(serial: String, channelNo: Int, type: String, description: String) {
        cloudPlans["$serial/$channelNo"] = type to description
    }

    private fun deviceSettings(account: String?, method: String, path: String, parts: List<String>, params: Map<String, String>): Map<String, Any?> {
        account ?: return meta(401, "session invalid")
        if (path == "/v3/userdevices/v1/isapi") {
            val serial = params["deviceSerial"].orEmpty()
            devices[serial]?.takeIf { it.owner == account } ?: return meta(2000, "device not found")
            val reply = isapi(account, serial, params["apiData"].orEmpty())
            val status = reply.substringAfter(' ').substringBefore(' ')
            return if (status == "200") meta(200, "OK", "data" to reply.substringAfter("\r\n\r\n", ""))
            else meta(2009, "device answered $status")
        }
        val serial = if (parts[1] == "devices" && parts[0] == "v3") parts[2] else parts[4]
        val device = devices[serial]?.takeIf { it.owner == account } ?: return meta(2000, "device not found")
        return when {
            parts[3] == "motion" -> {
                val key = "$serial/${parts[5]}"
                if (method == "PUT") {
                    motionAreas[key] = mapOf("area" to params["area"].orEmpty(), "width" to params["width"]!!.toInt(), "height" to params["height"]!!.toInt())
                    meta(200)
                } else meta(200, "OK", "data" to (motionAreas[key] ?: mapOf("area" to "", "width" to 22, "height" to 18)))
            }
            parts[1] == "devices" -> {
                val key = "$serial/${parts[3]}/${params["type"]}"
                if (method == "PUT") { switches[key] = params["enable"].toBoolean(); meta(200) }
                else meta(200, "OK", "enable" to (switches[key] ?: false))
            }
            parts[3] == "bell" -> if (method == "PUT") {
                val volume = params["volume"]?.toIntOrNull()?.takeIf { it in 0..100 } ?: return meta(400, "volume 0-100")
                bellVolumes[serial] = volume; meta(200)
            } else meta(200, "OK", "volume" to (bellVolumes[serial] ?: 50))
            parts.size == 6 && parts[5] == "plans" -> meta(200, "OK", "channels" to (1..device.profile.channels).map { ch ->
                val plan = cloudPlans["$serial/$ch"]
                mapOf("channelNo" to ch, "channelName" to "Channel $ch", "planType" to (plan?.first ?: "NULL"),
                    "planDesc" to plan?.second, "enable" to (plan != null && cloudRecording["$serial/$ch"] == true))
            })
            parts.size == 7 && parts[6] == "enable" && method == "PUT" -> {
                cloudPlans["$serial/${parts[5]}"] ?: return meta(2030, "no cloud plan")
                cloudRecording["$serial/${parts[5]}"] = params["enable"].toBoolean(); meta(200)
            }
            else -> meta(404, "no such endpoint")
        }
    }

    /** An alarm panel's relay outputs 1 and 2: their names (PUT .../Configuration/outputs/{id}) and states (PUT .../control/outputs/{id}). */
    private fun relayAnswer(device: Device, method: String, resource: String): String? {
        if (device.profile.category != "AXIOM2" || resource != "/ISAPI/SecurityCP/status/outputStatus" || method != "POST") return null
        val outputs = (1..2).map { id ->
            val config = device.resources["/ISAPI/SecurityCP/Configuration/outputs/$id"]?.let { gson.fromJson(it, Map::class.java)["Output"] as? Map<*, *> }
            val ctrl = device.resources["/ISAPI/SecurityCP/control/outputs/$id"]?.let { gson.fromJson(it, Map::class.java)["OutputsCtrl"] as? Map<*, *> }
            mapOf("Output" to mapOf("id" to id, "name" to (config?.get("name") ?: "Output $id"), "status" to if (ctrl?.get("sch") == "open") "on" else "off"))
        }
        return gson.toJson(mapOf("statusCode" to 1, "OutputSearch" to mapOf("searchID" to "1", "totalMatches" to 2, "OutputList" to outputs)))
    }
}
