package com.hikvision.hikconnect.hikrouter.tenda.manager

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.hikvision.hikconnect.hikrouter.entity.WanInfo
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.router.RouterLogin
import com.hikvision.router.network.net.socket.RequestFactory
import io.reactivex.functions.Consumer
import unnamed.AppInfoHolder
import unnamed.RequestLogger
import unnamed.WanInfoCallback
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** One answer of the router: its code and data (JSON), read as a bean by [data]. */
class RouterResponse(val code: Int, val json: JsonElement?) {
    fun <T> data(cls: Class<T>): T? = json?.takeIf { !it.isJsonNull }?.let { Gson().fromJson(it, cls) }
}

/** A request that builds its own frame, for the manager's run* calls. */
interface RouterTask : Consumer<RouterResponse> {
    fun build(id: Int): ByteArray
}

/**
 * The link to the home router through its maker's SDK: frames go to the router's address, the
 * answer reaches the handler on the main thread. The session of the last login is kept.
 */
class TDSDKManager private constructor() {
    private val ids = AtomicInteger()
    private val executor = Executors.newCachedThreadPool()

    /** The login session; reset() forgets it. */
    class Connection {
        @Volatile var token: String? = null
        fun reset() { token = null }
    }

    val connection = Connection()

    fun nextRequestId(): Int = ids.incrementAndGet()

    fun sendRequest(id: Int, data: ByteArray, timeout: Int, handler: Consumer<in RouterResponse>) {
        executor.execute {
            val response = try {
                val conn = URL(address() + "/").openConnection() as HttpURLConnection
                conn.connectTimeout = timeout
                conn.readTimeout = timeout
                conn.requestMethod = "POST"
                conn.doOutput = true
                connection.token?.let { conn.setRequestProperty("X-Token", it) }
                conn.outputStream.use { it.write(data) }
                val reply = JsonParser.parseString(conn.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
                RouterResponse(reply["code"].asInt, reply["data"])
            } catch (e: Exception) {
                RequestLogger.log("\u3010ID:", id, "\u3011<-- ", e)
                RouterResponse(3001, null)
            }
            Handler(Looper.getMainLooper()).post { handler.accept(response) }
        }
    }

    /** Sends command [cmd] with [body]. */
    fun send(cmd: String, body: Any?, handler: Consumer<in RouterResponse>) {
        val id = nextRequestId()
        RequestLogger.log("\u3010ID:", id, "\u3011--> $cmd do Request")
        sendRequest(id, RequestFactory.getInstance().build(id, cmd, body), 10000, handler)
    }

    fun run(task: RouterTask) {
        val id = nextRequestId()
        sendRequest(id, task.build(id), 10000, task)
    }

    fun runStatusRequest(task: RouterTask) = run(task)
    fun runGuestNetworkRequest(task: RouterTask) = run(task)
    fun runFirmwareRequest(task: RouterTask) = run(task)
    fun runBlackListRequest(task: RouterTask) = run(task)
    fun runWanRequest(task: RouterTask) = run(task)

    fun requestWanInfo(handler: Consumer<in RouterResponse>) = send("getWanInfo", null, handler)
    fun requestSysBasicInfo(handler: Consumer<in RouterResponse>) = send("getSysBasicInfo", null, handler)
    fun requestWifiConfig(handler: Consumer<in RouterResponse>) = send("getWiFiBasic", null, handler)
    fun requestBlackList(handler: Consumer<in RouterResponse>) = send("getBlackList", null, handler)

    /** Logs in as [login]; a session token in the answer is kept for the next requests. */
    fun login(login: RouterLogin, handler: Consumer<in RouterResponse>) = send("login", login, Consumer { response ->
        connection.token = response.json?.takeIf { it.isJsonObject }?.asJsonObject?.get("token")?.asString
        handler.accept(response)
    })

    /** The first WAN port's rates. */
    fun getWanInfo(callback: WanInfoCallback<WanInfo>) = requestWanInfo(Consumer { response ->
        callback.onResult(ReqResult<WanInfo>().apply {
            code = response.code
            data = response.data(Array<WanInfo>::class.java)?.firstOrNull()
        })
    })

    private fun address(): String = routerAddress ?: run {
        // The router is the gateway of the Wi-Fi the phone is on.
        val wifi = AppInfoHolder.getInstance().context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ip = wifi.dhcpInfo.gateway
        "http://${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
    }

    companion object {
        private val instance = TDSDKManager()

        /** The router's address (http://host:port); null: the gateway of the phone's Wi-Fi. */
        @JvmStatic
        var routerAddress: String? = null

        /** What the last router API cached; a new API starts empty. */
        @JvmStatic
        var cache: Any? = null

        @JvmStatic
        fun getInstance() = instance
    }
}
