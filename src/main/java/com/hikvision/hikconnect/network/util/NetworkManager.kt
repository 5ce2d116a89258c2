package com.hikvision.hikconnect.network.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import unnamed.DetailErrorTask
import unnamed.DelayedFocusTask
import unnamed.IndexedTask

/**
 * Tracks the device's active network and hands listeners a previous and a current snapshot after
 * every refresh. Construction refreshes once and registers a ConnectivityCallback with a default
 * NetworkRequest; callback and broadcast events post tasks onto a background handler whose thread
 * starts lazily. refreshNetworkInfo copies the current snapshot into mCurNetworkInfo1, queries
 * ConnectivityManager up to five times, then updates or rebuilds mCurNetworkInfo2 through
 * parseNetworkInfo. The companion's appContext must be set before the first instance is built,
 * since the system-service lookups read it. currentNetworkInfo refreshes on the calling thread
 * when the last state was blocked or no type is known yet.
 */
class NetworkManager internal constructor() {

    /**
     * type -1 means not yet determined; parseNetworkInfo sets 1 for Wi-Fi, 0 for mobile and 2 for
     * anything else.
     */
    data class NetworkInfo(
        var isAvailable: Boolean = false,
        var type: Int = -1,
        var subType: Int = 0,
        var subTypeName: String = "",
        var isp: Int = 0,
        var id: String = ""
    )

    interface NetworkChangeListener {
        fun onNetworkChanged(oldNetworkInfo: NetworkInfo, newNetworkInfo: NetworkInfo)
    }

    val mNetworkHandlerThread: HandlerThread = HandlerThread("NetworkManagerThread")
    /**
     * The Lazy holds a Handler typed as Any?; getHandler casts it back, and the first access
     * starts the thread.
     */
    val mNetworkHandlerThread2: Lazy<Any?> = kotlin.lazy {
        mNetworkHandlerThread.start()
        Handler(mNetworkHandlerThread.looper)
    }
    val mListeners: ArrayList<NetworkChangeListener> = ArrayList()
    /**
     * True only when the last query returned info in the BLOCKED state; it makes the next
     * currentNetworkInfo read refresh again.
     */
    private var isRetry: Boolean = false
    /**
     * Previous snapshot, replaced by a copy of mCurNetworkInfo2 at the start of each refresh.
     */
    private var mCurNetworkInfo1: NetworkInfo = NetworkInfo()
    /**
     * Current snapshot, changed in place when type and subtype are unchanged and replaced
     * otherwise.
     */
    private var mCurNetworkInfo2: NetworkInfo = NetworkInfo()

    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // onReceive only posts to the handler thread, so the receiver returns at once.
            getHandler(this@NetworkManager).post(DelayedFocusTask(this@NetworkManager, 17))
        }
    }

    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        private var lastTriggerTime: Long = 0

        /**
         * Debounce: with a check scheduled at 1000 ms, a call at 1020 is dropped and one at 1031
         * schedules another.
         */
        private fun scheduleCheck() {
            val currentTimestamp = SystemClock.elapsedRealtime()
            if (currentTimestamp - lastTriggerTime > 30) {
                lastTriggerTime = currentTimestamp
                getHandler(this@NetworkManager).postDelayed(IndexedTask(this@NetworkManager, 13), 30)
            }
        }

        override fun onAvailable(network: Network) {
            scheduleCheck()
        }

        override fun onLost(network: Network) {
            // Losses skip the debounce; each one posts its own task after 30 ms.
            getHandler(this@NetworkManager).postDelayed(DetailErrorTask(this@NetworkManager, 19), 30)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            scheduleCheck()
        }
    }

    init {
        // Runs on the constructing thread and can sleep up to 600 ms; no listeners exist yet to
        // notify.
        refreshNetworkInfo()
        connectivityManagerInstance?.registerNetworkCallback(NetworkRequest.Builder().build(), ConnectivityCallback())
    }

    internal fun refreshNetworkInfo() {
        System.nanoTime()
        try {
            // A fresh copy, so later in-place changes to mCurNetworkInfo2 leave the previous
            // snapshot intact.
            val currentMCurNetworkInfo = mCurNetworkInfo2
            mCurNetworkInfo1 = NetworkInfo(
                currentMCurNetworkInfo.isAvailable,
                currentMCurNetworkInfo.type,
                currentMCurNetworkInfo.subType,
                currentMCurNetworkInfo.subTypeName,
                currentMCurNetworkInfo.isp,
                currentMCurNetworkInfo.id
            )

            var networkInfo: android.net.NetworkInfo? = null
            try {
                var retryCount = 0
                // At most five lookups with four 150 ms sleeps; a sleep only follows a null
                // result, so an interrupt leaves networkInfo null.
                do {
                    if (retryCount > 0) {
                        Thread.sleep(150L)
                    }

                    // API 23 and up resolve the active Network first; older versions ask for
                    // activeNetworkInfo directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        val activeNetwork = connectivityManagerInstance?.activeNetwork
                        networkInfo = if (activeNetwork != null) connectivityManagerInstance?.getNetworkInfo(activeNetwork) else null
                    } else {
                        networkInfo = connectivityManagerInstance?.activeNetworkInfo
                    }
                    retryCount++
                } while (networkInfo == null && retryCount < 5)
            } catch (e: InterruptedException) {
                // Ignore
            }

            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                isRetry = false
                // Compares Android's raw type with the stored code, so an ethernet type 9 never
                // matches the stored 2 and is rebuilt each time; a match updates only
                // availability, keeping id and isp.
                if (mCurNetworkInfo1.type == networkInfo.type && mCurNetworkInfo1.subType == networkInfo.subtype) {
                    mCurNetworkInfo2.isAvailable = true
                } else {
                    mCurNetworkInfo2 = parseNetworkInfo(networkInfo)
                }
            } else {
                // A null result or any state other than BLOCKED clears the retry flag.
                isRetry = networkInfo?.detailedState == android.net.NetworkInfo.DetailedState.BLOCKED
                mCurNetworkInfo2.isAvailable = false
            }
        } finally {
            // In finally, so listeners are called even when the query throws, and also when
            // nothing changed.
            for (listener in mListeners) {
                listener.onNetworkChanged(mCurNetworkInfo1, mCurNetworkInfo2)
            }
        }
    }

    val currentNetworkInfo: NetworkInfo
        get() {
            // The refresh runs synchronously on the caller's thread and may sleep.
            if (isRetry || mCurNetworkInfo2.type == -1) {
                refreshNetworkInfo()
            }
            return mCurNetworkInfo2
        }

    val isAvailable: Boolean
        get() = currentNetworkInfo.isAvailable

    val isWifi: Boolean
        get() = currentNetworkInfo.type == 1

    /**
     * Builds the id as WIFI-<ssid>, MOBILE-<subType>-<isp> or OTHER.
     */
    private fun parseNetworkInfo(networkInfo: android.net.NetworkInfo): NetworkInfo {
        val parsedInfo = NetworkInfo()
        parsedInfo.isAvailable = true

        if (networkInfo.type == 1) {
            parsedInfo.type = 1
            parsedInfo.subType = networkInfo.subtype
            parsedInfo.subTypeName = "WIFI"
            parsedInfo.isp = 0

            val wifiConfig = wifiManagerInstance?.connectionInfo
            var ssid = ""
            if (wifiConfig != null) {
                // Above API 27 the SSID comes from the saved configuration with the matching
                // networkId, on 26 and 27 from extraInfo; when that is empty, the connection's own
                // ssid is used.
                val savedSsid: String? = if (Build.VERSION.SDK_INT > 27) {
                    (wifiManagerInstance?.configuredNetworks)?.find { it.networkId == wifiConfig.networkId }?.SSID
                } else if (Build.VERSION.SDK_INT > 25) {
                    networkInfo.extraInfo
                } else {
                    null
                }
                ssid = if (TextUtils.isEmpty(savedSsid)) wifiConfig.ssid ?: "" else savedSsid!!
            }
            parsedInfo.id = "WIFI-$ssid"
        } else if (networkInfo.type == 0) {
            parsedInfo.type = 0
            parsedInfo.subType = networkInfo.subtype
            parsedInfo.subTypeName = networkInfo.subtypeName ?: ""
            parsedInfo.isp = simOperatorCode
            // E.g. subType 13 with isp 12345 gives MOBILE-13-12345.
            parsedInfo.id = "MOBILE-" + parsedInfo.subType + '-' + parsedInfo.isp
        } else {
            parsedInfo.type = 2
            parsedInfo.subType = networkInfo.subtype
            parsedInfo.subTypeName = "OTHER"
            parsedInfo.isp = 0
            parsedInfo.id = "OTHER"
        }
        return parsedInfo
    }

    companion object {
        /**
         * Reading this before it is set throws, including from the lazy service lookups.
         */
        lateinit var appContext: Context

        @JvmStatic
        lateinit var instance: NetworkManager

        /** The callers' form of instance (Java reaches the same through instance's getter). */
        @JvmName("instanceForKotlin")
        fun getInstance(): NetworkManager = instance

        /**
         * Each service is looked up once; a null result is cached too.
         */
        private val connectivityManagerInstance: ConnectivityManager? by kotlin.lazy {
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        }
        private val wifiManagerInstance: WifiManager? by kotlin.lazy {
            appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        }
        private val telephonyManagerInstance: TelephonyManager? by kotlin.lazy {
            appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        }
        /**
         * Computed once, on the first mobile parse; it stays 0 if the SIM was not ready then or
         * the operator was empty or not all digits, e.g. "12345" gives 12345.
         */
        private val simOperatorCode: Int by kotlin.lazy {
            System.nanoTime()
            var simOperatorNumericCode = 0
            if (telephonyManagerInstance?.simState == TelephonyManager.SIM_STATE_READY) {
                try {
                    val operator = telephonyManagerInstance?.simOperator
                    if (!operator.isNullOrEmpty() && TextUtils.isDigitsOnly(operator)) {
                        simOperatorNumericCode = Integer.parseInt(operator)
                    }
                } finally {
                }
            }
            simOperatorNumericCode
        }

        /**
         * Every call returns the same Handler, bound to mNetworkHandlerThread's looper.
         */
        fun getHandler(networkManager: NetworkManager): Handler {
            return networkManager.mNetworkHandlerThread2.value as Handler
        }
    }
}
