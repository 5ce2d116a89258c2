/*
 * Tracks the device's active network as a singleton: init stores the application context and
 * builds the instance, whose constructor reads the current connection and registers a connectivity
 * callback. Callback and broadcast events post onNetworkChange to a private handler thread. That
 * method refreshes _current, keeps the previous snapshot in last and compares their ids. On a
 * change it notifies the registered listeners and queues NAT refresh, preconnect and
 * reverse-direct work on the shared remote executor; on loss it queues only a stop of reverse
 * direct. The static getters read addresses, signal, SSID and SIM operator through the stored
 * context, so init must run before any of them.
 */
package com.ys.ezplayer.common

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.ys.ezplayer.data.datasource.GlobalRepository
import com.ys.ezplayer.preconnect.Preconnect
import com.ys.ezplayer.utils.Utils

import java.net.NetworkInterface
import java.net.Socket
import java.util.Enumeration
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

import unnamed.PermissionHelper

@SuppressLint("StaticFieldLeak")
class NetworkHelper private constructor() {
    private val handlerThread: HandlerThread = HandlerThread("NetworkManagerThread")
    /**
     * The thread is started only on the first use of handler, so it has no looper until a callback
     * or receiver posts work.
     */
    private val handler: Handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    private val streamClientManager = StreamClientManager.getInstance()

    private val natInfoHelper: NatInfoHelper by lazy {
        NatInfoHelper.instance
    }

    private val remoteExecutor: ExecutorService = GlobalHolder.remoteExecutor
    /**
     * A copy-on-write list lets listeners be added or removed while onNetworkChange iterates it on
     * the handler thread.
     */
    private val networkChangeListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * last is the snapshot from before the latest updateNetworkInfo and _current the newest; both
     * start as a default NetworkInfo, whose type is tested against -1 in current.
     */
    private var last = NetworkInfo()
    private var _current = NetworkInfo()
    /**
     * When set, every read of current runs a fresh update.
     */
    private var blocked = false
    /**
     * Elapsed-realtime stamp of the last notified mobile-to-mobile change, or 0 after any other
     * change; it limits those notifications to one per 60 s.
     */
    private var lastMobileChangeTime = 0L

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver changes no state itself; all updates run on the handler thread.
            handler.post { onNetworkChange() }
        }
    }

    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onAvailableInternal()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            onAvailableInternal()
        }

        override fun onLost(network: Network) {
            // Losses are not throttled: each one schedules its own refresh 30 ms later.
            handler.postDelayed({ onNetworkChange() }, 30L)
        }

        /**
         * Shared by onAvailable and onCapabilitiesChanged, which can fire in bursts.
         */
        private var lastUpdateTime = 0L

        private fun onAvailableInternal() {
            val time = SystemClock.elapsedRealtime()
            // Events within 30 ms of the last scheduled one are dropped: events at 1000 and 1020
            // ms schedule one refresh, and one at 1040 ms schedules another. The refresh runs 30
            // ms after scheduling, so it reads the state after the burst.
            if (time - lastUpdateTime > 30L) {
                lastUpdateTime = time
                handler.postDelayed({ onNetworkChange() }, 30L)
            }
        }
    }
    init {
        // Runs on the thread calling init, before the callback exists, so current holds a real
        // reading right after init.
        updateNetworkInfo()
        connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkCallback())
    }

    private fun updateNetworkInfo() {
        var networkInfo: android.net.NetworkInfo? = null
        System.nanoTime()
        // The copy is taken before polling, so last keeps the old values even when _current is
        // changed in place below.
        last = _current.copy()

        // 轮询最多 5 次
        var attempt = 0
        try {
            while (true) {
                if (attempt > 0) {
                    Thread.sleep(150) // 每次重试 150ms
                }
                // From M the active Network is resolved and its info fetched; older versions read
                // activeNetworkInfo directly.
                networkInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val n = connectivityManager?.activeNetwork
                    if (n != null) connectivityManager?.getNetworkInfo(n) else null
                } else {
                    connectivityManager?.activeNetworkInfo
                }

                // attempt only grows while networkInfo is null, so with no network there are five
                // reads and four 150 ms sleeps, about 600 ms of blocking on the calling thread.
                if (networkInfo != null || ++attempt >= 5) break
            }
        } catch (_: InterruptedException) {
        }

        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            blocked = false
            // When type, subtype and id match, the existing entry is kept with its id and isp. Only
            // its availability is set.
            val fresh = createNetworkInfo(networkInfo)
            // The test uses the raw platform type and subtype together with the id just built from
            // them.
            if (!(last.type == networkInfo.type && last.subType == networkInfo.subtype && last.id == fresh.id)) {
                // 网络类型或子类型变了，重置为新的网络信息
                _current = fresh
            } else {
                // 只有状态更新，但类型一致，保留原对象但标记可用
                _current.isAvailable = true
            }

        } else {
            // With no info at all, blocked is false. _current keeps its id and type with
            // isAvailable false, so reconnecting to the same network matches by id later.
            blocked = (networkInfo?.detailedState == android.net.NetworkInfo.DetailedState.BLOCKED)
            _current.isAvailable = false
        }
    }

    /**
     * Builds the id as "WIFI-" plus the SSID, "MOBILE-<subtype>-<isp>", or "OTHER" with type
     * forced to 2. For example, subtype 13 with operator 46000 gives "MOBILE-13-46000".
     */
    fun createNetworkInfo(networkInfo: android.net.NetworkInfo): NetworkInfo {
        val result = NetworkInfo()
        var type = networkInfo.type
        result.isAvailable = true
        result.type = type
        result.subType = networkInfo.subtype
        if (type == ConnectivityManager.TYPE_WIFI) {
            result.subTypeName = "WIFI"
            result.isp = 0
            result.id = "WIFI-" + getWifiSsid(networkInfo)
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            result.subTypeName = networkInfo.subtypeName
            result.isp = mobileIsp
            result.id = "MOBILE-${result.subType}-${result.isp}"
        } else {
            result.type = 2
            result.subTypeName = "OTHER"
            result.isp = 0
            result.id = "OTHER"
        }
        return result
    }

    /**
     * Reading current can run a synchronous update on the caller's thread, polling delay included,
     * while blocked or before any type has been read.
     */
    val current: NetworkInfo
        get() {
            if (blocked || _current.type == -1) {
                onNetworkChange()
            }
            return _current
        }

    val isAvailable: Boolean
        get() = current.isAvailable

    val isMobile: Boolean
        get() = current.isMobile()

    /**
     * Synchronized so the handler thread and readers of current do not update last and _current at
     * the same time.
     */
    @Synchronized
    fun onNetworkChange() {
        updateNetworkInfo()
        if (_current.isAvailable) {
            if (!TextUtils.equals(last.id, _current.id)) {
                // True only when both snapshots are mobile but their ids differ, such as after a
                // subtype change. Listeners receive this flag.
                val isChangedWifiToMobile = (_current.type == ConnectivityManager.TYPE_MOBILE && last.type == _current.type)
                // Example: a mobile id change at 100 s notifies and stamps 100 s; one at 130 s is
                // skipped; one at 170 s passes. Any other kind of change resets the stamp to 0.
                if (!isChangedWifiToMobile || SystemClock.elapsedRealtime() - lastMobileChangeTime >= 60_000L) {
                    lastMobileChangeTime = if (isChangedWifiToMobile) SystemClock.elapsedRealtime() else 0L
                    // 调监听器
                    networkChangeListeners.forEach { it(isChangedWifiToMobile) }
                    // 刷新 NAT/预连/穿透
                    remoteExecutor.execute { refreshNatAndPreconnect(this) }
                    remoteExecutor.execute { startReverseDirectFromChange(this) }
                }
            } else {
                // With the same id, work is queued only when returning from unavailable, that is,
                // reconnecting to the same network.
                if (!last.isAvailable) {
                    remoteExecutor.execute { startPreconnect() }
                    remoteExecutor.execute { startReverseDirectFromChange(this) }
                }
            }
        } else {
            // Queued on every unavailable update, repeats included.
            remoteExecutor.execute { stopReverseDirectAsync(this) }
        }
    }


    fun registerNetworkChangeListener(l: (Boolean) -> Unit) {
        networkChangeListeners.add(l)
    }

    fun unregisterNetworkChangeListener(l: (Boolean) -> Unit) {
        networkChangeListeners.remove(l)
    }

    /* --------------------------------------------------------------------- */
    /*                               Statics                                  */
    /* --------------------------------------------------------------------- */
    companion object {
        private val TAG = NetworkHelper::class.simpleName
        // ---------- 全局单例 ----------
        @JvmStatic
        lateinit var instance: NetworkHelper
            private set

        private lateinit var context: Context

        /**
         * The host that localIpAddress connects to, to learn the local address of the default
         * route (the app's setting; tests and the start point it at this machine).
         */
        @JvmStatic
        var routeProbeHost = "www.amazon.com"

        @JvmStatic
        var routeProbePort = 80

        @JvmStatic
        val mobileIsp: Int by lazy {
            System.nanoTime()
            if (telephonyManager?.simState == TelephonyManager.SIM_STATE_READY) {
                val op = telephonyManager?.simOperator ?: ""
                if (op.isNotEmpty() && TextUtils.isDigitsOnly(op)) op.toInt() else 0
            } else 0
        }

        @JvmStatic
        val localIpAddress: String
            get() {
                // Tries the interface address on mobile and the Wi-Fi address otherwise. If that
                // is null, it opens a TCP socket to the probe host and reads the local address of
                // the route used, which is network I/O on the calling thread. A failure there
                // yields the loopback address.
                val ip = (if (instance.isMobile) mobileIpAddress else wifiIpAddress)
                        ?: try {
                            Socket(routeProbeHost, routeProbePort).use { it.localAddress.hostAddress }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                return ip ?: "127.0.0.1"
            }

        @JvmStatic
        val wifiIpAddress: String?
            get() = if (wifiManager != null) {
                try {
                    val ipAsInt = wifiManager!!.connectionInfo.ipAddress
                    if (ipAsInt == 0) null else String.format(Locale.getDefault(), "%d.%d.%d.%d",
                            ipAsInt and 0xff,
                            ipAsInt shr 8 and 0xff,
                            ipAsInt shr 16 and 0xff,
                            ipAsInt shr 24 and 0xff)
                } catch (e: Exception) {
                    null
                }
            } else null

        @JvmStatic
        val mobileIpAddress: String?
            get() {
                try {
                    // Returns the first non-loopback IPv4 address in enumeration order, with no
                    // filter on interface type; any exception gives null.
                    val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                    while (interfaces.hasMoreElements()) {
                        val addresses = interfaces.nextElement().inetAddresses
                        while (addresses.hasMoreElements()) {
                            val address = addresses.nextElement()
                            if (!address.isLoopbackAddress && Utils.isIpV4(address.getHostAddress())) {
                                return address.getHostAddress()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                return null
            }

        @JvmStatic
        val wifiSignal: Int
            get() = wifiManager?.connectionInfo?.rssi ?: 0

        @JvmStatic
        val mobileSignal: Int
            get() {
                // Without coarse location permission it returns 0 and reads no cells.
                if (PermissionHelper.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return 0
                }
                System.nanoTime()
                var signal = 0
                try {
                    // 取列表中最后一个可识别小区的信号强度
                    for (cellInfo in telephonyManager?.allCellInfo ?: emptyList()) {
                        // Other cell types are skipped. An exception keeps the value read up to
                        // that point.
                        when (cellInfo) {
                            is CellInfoLte -> signal = cellInfo.cellSignalStrength.dbm
                            is CellInfoWcdma -> signal = cellInfo.cellSignalStrength.dbm
                            is CellInfoCdma -> signal = cellInfo.cellSignalStrength.dbm
                            is CellInfoGsm -> signal = cellInfo.cellSignalStrength.dbm
                        }
                    }
                } catch (_: Exception) {
                }
                return signal
            }

        @JvmStatic
        fun init(context: Context) {
            // Must be set before the constructor runs, since its init block reads
            // connectivityManager. Calling init again builds a new instance that registers another
            // callback.
            NetworkHelper.context = context.applicationContext
            instance = NetworkHelper()
        }

        /**
         * Lazy, so each manager is fetched from whichever context is stored at its first access.
         */
        private val connectivityManager by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? }
        private val wifiManager by lazy { context.getSystemService(Context.WIFI_SERVICE) as WifiManager? }
        private val telephonyManager by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? }

        @JvmStatic
        fun getWifiSsid(networkInfo: android.net.NetworkInfo?): String {
            val connectionInfo = wifiManager?.connectionInfo
            if (connectionInfo != null) {
                val name: String?
                val sdk = Build.VERSION.SDK_INT;
                // Above API 27 the SSID is looked up among configured networks by networkId; on 26
                // and 27 it comes from extraInfo; otherwise it is null. An empty result falls back
                // to connectionInfo.ssid.
                if (sdk > 27) {

                    name = wifiManager?.configuredNetworks?.firstOrNull { it.networkId == connectionInfo.networkId }?.SSID
                } else if (sdk > 25) {
                    name = networkInfo?.extraInfo
                } else
                    name = null

                return if (TextUtils.isEmpty(name))
                    connectionInfo.ssid ?: ""
                else
                    name!!
            }
            return ""
        }

        private fun refreshNatAndPreconnect(mgr: NetworkHelper) {
            // Runs later on the executor and reads _current without the lock, so it sees whatever
            // the latest update stored.
            val networkId = mgr._current.id

            // 根据 networkId 查询对应的 NatType
            val nat = GlobalRepository.getNatType(networkId)

            // 使用 NatType 更新 streamClientManager
            nat.local()?.let { natType ->
                mgr.streamClientManager.setNatType(natType)
            }

            val config = GlobalHolder.remoteParam.getSystemConfig(0)
            // 刷新 NAT 完成后再触发一次预连
            mgr.natInfoHelper.refreshNatInfo(config, true) {
                Preconnect.startAllPreconnect(2)
            }
            // Starts at once without waiting for the NAT refresh; the callback above runs its own
            // preconnect with argument 2 when the refresh completes.
            Preconnect.startAllPreconnect(3)
        }

        private fun startPreconnect() {
            Preconnect.startAllPreconnect(1)
        }

        private fun stopReverseDirectAsync(mgr: NetworkHelper) {
            mgr.streamClientManager.stopReverseDirect()
        }

        private fun startReverseDirectFromChange(mgr: NetworkHelper) {
            mgr.streamClientManager.startReverseDirect()
        }
    }
}
