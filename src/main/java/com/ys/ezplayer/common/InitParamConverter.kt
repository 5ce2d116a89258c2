/*
 * Builds the stream SDK's InitParam records for a device and camera: one for pre-connecting and
 * one for pulling a stream. Both builders follow the same path. They start from a bit mask of
 * blocked connection methods, then set the P2P version and server list from device capabilities,
 * DebugSettings.playTypeDisable flags and cached config, and finally copy session, CAS, STUN and
 * device addresses across. Along the way they start reverse-direct connection, push CAS device
 * info into the SDK cache, queue background refreshes when P2P data is missing, and set the CAS
 * client's local IP. The stream builder also keeps the last device session in object state and
 * refills the SDK token list when that session changes.
 */
package com.ys.ezplayer.common

import android.annotation.SuppressLint
import android.text.TextUtils
import com.ez.jna.EZStreamSDKJNA
import com.ez.stream.EZP2PServerInfo
import com.ez.stream.InitParam
import com.ez.stream.JsonUtils
import com.hc.CASClient.CASClient
import com.hc.CASClient.EZCASConfig
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayP2pInfo
import com.ys.ezplayer.data.datasource.DeviceCameraRepository
import com.ys.ezplayer.data.datasource.GlobalRepository
import com.ys.ezplayer.debug.DebugSettings
import com.ys.ezplayer.param.model.PlayCasDeviceInfo
import com.ys.ezplayer.utils.LogHelper

/**
 * 复杂对象到JNA参数的转换器
 *
 */
@SuppressLint("StaticFieldLeak")
object InitParamConverter {

    /**
     * Holds the relateSession seen by the previous convertStreamInitParam call. When the next call
     * sees a different session, the token list is cleared and refilled. This is shared state on
     * the singleton, so calls for different devices also count as session changes.
     */
    private var lastDeviceSession: String? = ""

    /**
     * The STUN server used when the cloud names none (the app's setting; tests and the start
     * point it at this machine).
     */
    @JvmStatic
    var defaultStunIp = "203.0.113.10"

    /**
     * STUN port paired with defaultStunIp. Both builders use it only when
     * remoteParam.getSystemConfig() returns null.
     */
    @JvmStatic
    var defaultStunPort = 6002

    /**
     * These collaborators are read once, when the object is first initialised, and then reused by
     * every conversion.
     */
    private val streamClientManager = StreamClientManager.getInstance()
    private val globalParam = GlobalHolder.globalParam
    private val remoteParam = GlobalHolder.remoteParam
    /**
     * 转换P2P服务器信息参数
     */
    @JvmStatic
    private fun convertP2PServerInfo(p2pInfos: List<IPlayP2pInfo>?): Array<EZP2PServerInfo?>? {
        // Null and empty lists both give null. Callers treat null as "no usable servers" and fall
        // back to P2P version 2.
        if (p2pInfos.isNullOrEmpty()) {
            LogHelper.d("PlayerComponent", "convertP2PServerInfo empty")
            return null
        }
        // Copies the entries one to one in list order, keeping only each entry's ip and port.
        val size = p2pInfos.size
        val serverInfos = arrayOfNulls<EZP2PServerInfo>(size)
        for (i in 0 until size) {
            val t = p2pInfos[i]
            val serverInfo = EZP2PServerInfo()
            serverInfo.szP2PServerIp = t.ip
            serverInfo.iP2PServerPort = t.port
            serverInfos[i] = serverInfo
        }
        return serverInfos
    }

    /**
     * 转换预连接的初始化参数
     */
    @JvmStatic
    fun convertPreconnectInitParam(
        deviceInfo: DeviceParam,
        cameraInfo: CameraParam
    ): InitParam? {
        // Returns null only in one case: no CAS device info, no logged-in user, and either P2P
        // below version 3 or reverse-direct started. Otherwise it returns a filled InitParam.
        LogHelper.d("PlayerComponent") { "convertPreconnectInitParam begin ${deviceInfo.deviceSerial}" }
        val initParam = InitParam()
        // The mask starts empty and gains bits as each connection method is ruled out. Bit 4 is
        // set when P2P is disabled or unsupported, and bit 8 when reverse-direct is. Bits 1 and 2
        // are set for shared devices or their debug flags. Example: a shared device with neither
        // P2P nor reverse-direct support ends at 4|8|1|2 = 15.
        initParam.iStreamInhibit = 0
        val playTypeDisable = DebugSettings.playTypeDisable
        if (playTypeDisable[3] || deviceInfo.supportP2p != 1) {
            // Assigns 4 rather than OR-ing it in, because the mask is still empty at this point.
            initParam.iStreamInhibit = 4
            initParam.iP2PVersion = 0
        } else {
            if (playTypeDisable[4]) {
                // playTypeDisable[4] forces version 2 with a one-slot empty server list, skipping
                // key and server setup.
                initParam.iP2PVersion = 2
                initParam.p2pServerList = arrayOfNulls(1)
            } else {
                initParam.iP2PVersion = deviceInfo.p2pVersion
                val p2pVersion = initParam.iP2PVersion
                // A one-slot empty list is the default. It is replaced only when a real server
                // list is converted below.
                initParam.p2pServerList = arrayOfNulls(1)
                if (p2pVersion > 2) {
                    // Version 3+ security needs a KMS key. A missing KMS record or an empty secret
                    // downgrades to version 2 instead of failing.
                    if (deviceInfo.supportP2pV3Sec == 1) {
                        if (deviceInfo.p2pKms != null) {
                            val iPlayKmsInfo = deviceInfo.p2pKms!!
                            initParam.usP2PKeyVer = iPlayKmsInfo.version
                            if (!TextUtils.isEmpty(iPlayKmsInfo.secretKey)) {
                                // Uses the first 32 characters of the secret as the link key
                                // bytes.
                                initParam.szP2PLinkKey = iPlayKmsInfo.secretKey!!.substring(0, 32)
                                    .toByteArray()
                            } else {
                                initParam.iP2PVersion = 2
                            }
                        } else {
                            initParam.iP2PVersion = 2
                        }
                    }

                    // Without P2P config info the call falls back to version 2 and, if a user is
                    // logged in, asks for the config remotely. This call does not wait for the
                    // reply, so only later calls can see it.
                    val hasConfigInfo = streamClientManager.setP2PConfigInfo()
                    if (!hasConfigInfo) {
                        initParam.iP2PVersion = 2
                        if (globalParam.isLogin) {
                            GlobalRepository.p2pConfigInfo.asyncRemote(null)
                        }
                    } else {
                        val serverInfos = convertP2PServerInfo(deviceInfo.p2pInfos)
                        // No server list for the device also downgrades to version 2. A logged-in
                        // user gets a background refresh of the device's P2P info, which this
                        // result does not wait for.
                        if (serverInfos == null) {
                            initParam.iP2PVersion = 2
                            if (globalParam.isLogin) {
                                GlobalHolder.remoteExecutor.execute {
                                    updatePreconnectP2pInfo(deviceInfo)
                                }
                            }
                        } else {
                            initParam.p2pServerList = serverInfos
                        }
                    }
                }
            }
        }

        var reverseDirectEnabled = false
        // Reverse-direct is skipped on mobile networks as well as when disabled or unsupported.
        // Otherwise it is started, and its actual started state is kept for the null-return check
        // below.
        if (playTypeDisable[2] || deviceInfo.supportDirectReverse != 1 || NetworkHelper.instance.isMobile) {
            initParam.iStreamInhibit = initParam.iStreamInhibit or 8
        } else {
            streamClientManager.startReverseDirect()
            reverseDirectEnabled = streamClientManager.isReverseDirectStarted
        }

        if (playTypeDisable[0] || deviceInfo.isShared) {
            initParam.iStreamInhibit = initParam.iStreamInhibit or 1
        }
        if (playTypeDisable[1] || deviceInfo.isShared) {
            initParam.iStreamInhibit = initParam.iStreamInhibit or 2
        }

        // Pushing CAS device info into the SDK cache, keyed by serial, lets pre-connect go ahead
        // without the checks below.
        val casDeviceInfo =
            if (deviceInfo.casDeviceInfo != null) PlayCasDeviceInfo(deviceInfo.casDeviceInfo!!) else null
        if (casDeviceInfo != null) {
            LogHelper.d("PlayerComponent") {
                "put casDeviceInfo cachedOperationCode ${deviceInfo.deviceSerial}, casDeviceInfo=$casDeviceInfo"
            }
            EZStreamSDKJNA.sEZStreamSDKJNA.ezstream_updateDevInfoToCache(
                deviceInfo.deviceSerial,
                casDeviceInfo.toEZDevInfoByReference()
            )
        } else if (initParam.iP2PVersion < 3 || reverseDirectEnabled) {
            // 没有cas设备信息且未登录时无法预连接
            if (globalParam.isLogin) {
            } else {
                return null
            }
        }

        // An empty or null session is sent as the literal text "NULL".
        initParam.szClientSession =
            if (TextUtils.isEmpty(deviceInfo.relateSession)) "NULL" else deviceInfo.relateSession
        initParam.szCasServerIP = deviceInfo.casIp
        initParam.iCasServerPort = deviceInfo.casPort

        initParam.szLid = globalParam.dcLogLifecycleId

        // Remote system config wins. The defaults apply only when none is cached.
        val systemConfig = remoteParam.getSystemConfig()
        if (systemConfig != null) {
            initParam.szStunIP = systemConfig.stun1Addr
            initParam.iStunPort = systemConfig.stun1Port
        } else {
            initParam.szStunIP = defaultStunIp
            initParam.iStunPort = defaultStunPort
        }

        initParam.szHardwareCode = globalParam.hardwareCode
        initParam.szDevIP = deviceInfo.deviceIp
        initParam.szDevLocalIP = deviceInfo.deviceLocalIp
        initParam.iDevCmdPort = deviceInfo.cmdPort
        initParam.iDevCmdLocalPort = deviceInfo.localCmdPort
        initParam.iStreamType = cameraInfo.streamType
        initParam.iChannelNumber = cameraInfo.channelNo
        initParam.szDevSerial = deviceInfo.deviceSerial
        initParam.iClnType = globalParam.appType
        initParam.iSupportNAT34 = deviceInfo.supportNat34Pass
        initParam.iChannelCount = deviceInfo.channelNumber
        initParam.szUserID = globalParam.userId
        initParam.iShared = if (deviceInfo.isShared) 1 else 0
        // Refreshes the CAS client's local IP on every conversion, so it follows network changes.
        CASClient.getInstance()
            .setStringConfig(
                EZCASConfig.StringType.CONFIG_APP_LOCALIP,
                NetworkHelper.localIpAddress
            )

        LogHelper.d("PlayerComponent") {
            "convertPreconnectInitParam finish $initParam ${deviceInfo.deviceSerial}"
        }
        return initParam
    }

    /**
     * Runs on remoteExecutor. Failures are only logged, so the pre-connect result is unaffected.
     */
    private fun updatePreconnectP2pInfo(deviceInfo: DeviceParam) {
        try {
            deviceInfo.updateP2pInfo()
        } catch (e: Exception) {
            LogHelper.w("PlayerComponent", e)
        }
    }

    /**
     * 转换取流相关的初始化参数
     */
    @JvmStatic
    fun convertStreamInitParam(
        deviceInfo: DeviceParam,
        cameraInfo: CameraParam, streamSource: Int
    ): InitParam {
        // Unlike the pre-connect builder, this never returns null. Local devices and forced-VTDU
        // cameras skip all P2P and reverse-direct logic.
        LogHelper.d("PlayerComponent") { "convertStreamInitParam begin ${deviceInfo.deviceSerial}-${cameraInfo.channelNo}" }
        val initParam = InitParam()
        // 31 sets the five low mask bits, covering every bit used in this file.
        if (deviceInfo.isLocal) {
            // 局域网，所有连接方式禁用
            initParam.iStreamInhibit = 31
            LogHelper.d("PlayerComponent") { "${deviceInfo.deviceSerial}-${cameraInfo.channelNo} convertStreamInitParam local" }
        } else if (cameraInfo.isForceStreamTypeVtdu) {
            // vtdu取流
            initParam.iStreamInhibit = 15
            LogHelper.d("PlayerComponent") { "${deviceInfo.deviceSerial}-${cameraInfo.channelNo} convertStreamInitParam isForceStreamTypeVtdu" }
        } else {
            // Only sources 0, 2, 5 and 6 get the P2P and reverse-direct setup. Sources 2, 5 and 6
            // start with bit 8 already set, while source 0 starts from 0. Any other source leaves
            // the mask at 0.
            if (streamSource == 5 || streamSource == 2 || streamSource == 0 || streamSource == 6) {
                initParam.iStreamInhibit =
                    if (streamSource == 5 || streamSource == 2 || streamSource == 6) 8 else 0
                val playTypeDisable = DebugSettings.playTypeDisable
                if (playTypeDisable[3] || deviceInfo.supportP2p != 1) {
                    initParam.iStreamInhibit =
                        initParam.iStreamInhibit or 4
                    initParam.iP2PVersion = 0
                } else {
                    if (playTypeDisable[4]) {
                        initParam.iP2PVersion = 2
                        initParam.p2pServerList = arrayOfNulls<EZP2PServerInfo>(1)
                    } else {
                        initParam.iP2PVersion = deviceInfo.p2pVersion
                        val p2pVersion = initParam.iP2PVersion
                        initParam.p2pServerList = arrayOfNulls<EZP2PServerInfo>(1)
                        if (p2pVersion > 2) {
                            // Enters the version-3 setup unless the source's own flag is
                            // unsupported and playTypeDisable[5] is off. Sources 2 and 5 check
                            // supportP2pV3Playback, and source 6 checks supportP2pV3Talk. Example:
                            // source 5, playback flag 0, debug flag off gives a false condition,
                            // so bit 4 is set and the mask becomes 8|4 = 12.
                            if (!((streamSource == 2 && deviceInfo.supportP2pV3Playback != 1 || (streamSource == 6 && deviceInfo.supportP2pV3Talk != 1 ||
                                        (streamSource == 5 && deviceInfo.supportP2pV3Playback != 1))) &&
                                        !playTypeDisable[5])
                            ) {
                                // playTypeDisable[5] also forces the key setup, even when the
                                // device does not report secure V3 support.
                                if (deviceInfo.supportP2pV3Sec == 1 || playTypeDisable[5]) {
                                    if (deviceInfo.p2pKms != null) {
                                        val iPlayKmsInfo = deviceInfo.p2pKms!!
                                        initParam.usP2PKeyVer = iPlayKmsInfo.version
                                        if (!TextUtils.isEmpty(iPlayKmsInfo.secretKey)) {
                                            initParam.szP2PLinkKey =
                                                iPlayKmsInfo.secretKey!!.substring(0, 32)
                                                    .toByteArray()
                                        } else {
                                            initParam.iP2PVersion = 2
                                        }
                                    } else {
                                        initParam.iP2PVersion = 2
                                    }
                                }
                                // Same fallback as in pre-connect: missing config or server list
                                // drops to version 2 and queues a remote refresh for logged-in
                                // users. The refresh is not awaited.
                                val hasConfigInfo = streamClientManager.setP2PConfigInfo()
                                if (!hasConfigInfo) {
                                    initParam.iP2PVersion = 2
                                    if (globalParam.isLogin) {
                                        GlobalRepository.p2pConfigInfo.asyncRemote(null)
                                    }
                                } else {
                                    val serverInfos = convertP2PServerInfo(deviceInfo.p2pInfos)
                                    if (serverInfos == null) {
                                        initParam.iP2PVersion = 2
                                        if (globalParam.isLogin) {
                                            GlobalHolder.remoteExecutor.execute {
                                                updateStreamP2pInfo(deviceInfo)
                                            }
                                        }
                                    } else {
                                        initParam.p2pServerList = serverInfos
                                    }
                                }
                            } else {
                                initParam.iStreamInhibit =
                                    initParam.iStreamInhibit or 4
                            }
                        }
                    }
                }
                // For sources 2, 5 and 6, ending on version 2, whether chosen or reached by
                // fallback, also sets the P2P bit, so those sources do not use version-2 P2P.
                if (streamSource == 2 || streamSource == 6 || streamSource == 5) {
                    if (initParam.iP2PVersion == 2) {
                        initParam.iStreamInhibit =
                            initParam.iStreamInhibit or 4
                    }
                }
                if (streamSource == 2 || streamSource == 5) {
                    // Only sources 2 and 5 carry the device's playback end flag.
                    initParam.iSupportPlayBackEndFlag = deviceInfo.directPlaybackEndFlag
                }
                // Unlike pre-connect, the reverse-direct started state is not read back here.
                if (playTypeDisable[2] || deviceInfo.supportDirectReverse != 1 || NetworkHelper.instance.isMobile) {
                    initParam.iStreamInhibit =
                        initParam.iStreamInhibit or 8
                } else {
                    streamClientManager.startReverseDirect()
                }
                if (playTypeDisable[0] || deviceInfo.isShared) {
                    initParam.iStreamInhibit =
                        initParam.iStreamInhibit or 1
                }
                if (playTypeDisable[1] || deviceInfo.isShared) {
                    initParam.iStreamInhibit =
                        initParam.iStreamInhibit or 2
                }
            } else {
                initParam.iStreamInhibit = 0
            }
        }
        initParam.szClientSession =
            if (TextUtils.isEmpty(deviceInfo.relateSession)) "NULL" else deviceInfo.relateSession
        initParam.szCasServerIP = deviceInfo.casIp
        initParam.iCasServerPort = deviceInfo.casPort
        initParam.szLid = globalParam.dcLogLifecycleId
        // Local devices get none of the remote fields below: STUN, VTM, TTS, sharing, permanent
        // key, VTDU cache, CAS cache or ticket.
        if (!deviceInfo.isLocal) {
            val remoteConfigInfo = remoteParam.getSystemConfig()
            if (remoteConfigInfo != null) {
                initParam.szStunIP = remoteConfigInfo.stun1Addr
                initParam.iStunPort = remoteConfigInfo.stun1Port
            } else {
                initParam.szStunIP = defaultStunIp
                initParam.iStunPort = defaultStunPort
            }
            initParam.iNeedProxy = 0
            initParam.iSupportNAT34 = deviceInfo.supportNat34Pass
            initParam.iVtmPort = cameraInfo.vtmPort ?: 0
            initParam.szVtmIP = cameraInfo.vtmIp ?: ""
            // TTS address and port come only from remote config. With no config the IP stays null
            // and the port is 0.
            initParam.szTtsIP = remoteConfigInfo?.ttsIp
            initParam.iTtsPort = remoteConfigInfo?.ttsPort ?: 0

            initParam.support_new_talk = false
            initParam.iShared = if (cameraInfo.isShared) 1 else 0
            initParam.iVoiceChannelNumber = cameraInfo.voiceChannelNo

            initParam.szPermanetkey = deviceInfo.encryptPwd ?: "12345"

            // Reuses a locally cached VTDU address for this serial when one exists. No remote
            // lookup happens here.
            DeviceCameraRepository.getVtduInfo(deviceInfo.deviceSerial).local().let {
                LogHelper.d("PlayerComponent") { "vtdu cache get > ${deviceInfo.deviceSerial}=$it" }
                if (it != null) {
                    initParam.szVtduIpCache = it.ip
                    initParam.iVtduPortCache = it.port
                }
            }

            val casDeviceInfo =
                if (deviceInfo.casDeviceInfo != null) PlayCasDeviceInfo(deviceInfo.casDeviceInfo!!) else null
            if (casDeviceInfo != null) {
                LogHelper.d("PlayerComponent") {
                    "cachedOperationCode ${deviceInfo.deviceSerial}-${cameraInfo.channelNo}, casDeviceInfo=$casDeviceInfo"
                }
                LogHelper.d("PlayerComponent", "cachedOperationCode operateCode=${casDeviceInfo.operationCode}")
                EZStreamSDKJNA.sEZStreamSDKJNA.ezstream_updateDevInfoToCache(
                    deviceInfo.deviceSerial,
                    casDeviceInfo.toEZDevInfoByReference()
                )
            }

            // Sources 3 and 4 need a cloud playback ticket. It is cached per "serial-channel" key,
            // for example "ABC-1". The fetch happens only on a cache miss, a null result is not
            // stored, and a thrown exception is logged and leaves the token null.
            if (streamSource == 3 || streamSource == 4) {
                val channelKey = "${cameraInfo.deviceSerial}-${cameraInfo.channelNo}"
                var ticket = GlobalHolder.cloudPlaybackTickets[channelKey] as String?
                if (ticket == null) {
                    try {
                        ticket = deviceInfo.getCloudPlaybackTicket(cameraInfo.channelNo)
                        if (ticket != null) {
                            GlobalHolder.cloudPlaybackTickets.put(channelKey, ticket)
                        }
                    } catch (e: Exception) {
                        LogHelper.w("PlayerComponent", e)
                    }
                }
                initParam.szTicketToken = ticket
            }
        }
        initParam.szHardwareCode = globalParam.hardwareCode
        initParam.szDevIP = deviceInfo.deviceIp
        initParam.szDevLocalIP = deviceInfo.deviceLocalIp
        initParam.iDevCmdPort = deviceInfo.cmdPort
        initParam.iDevCmdLocalPort = deviceInfo.localCmdPort
        initParam.iStreamType = cameraInfo.streamType
        initParam.iChannelNumber = cameraInfo.channelNo
        initParam.szDevSerial = deviceInfo.deviceSerial
        // The channel serial comes from the camera, while szDevSerial comes from the device. The
        // two may differ.
        initParam.szChnlSerial = cameraInfo.deviceSerial
        initParam.iClnType = globalParam.appType
        initParam.iChannelCount = deviceInfo.channelNumber
        initParam.szUserID = globalParam.userId
        initParam.iStreamSource = streamSource
        initParam.iDevStreamPort = deviceInfo.streamPort
        initParam.iDevStreamLocalPort = deviceInfo.localStreamPort
        // Sets a fixed check interval of 180.
        initParam.iCheckInterval = 3 * 60

        initParam.szExtensionParas = cameraInfo.streamBizUrl

        // Maps network state to iInternetType: available with type 0 gives 2, type 1 gives 1, and
        // anything else, including no network, gives 0.
        val currentNetwork = NetworkHelper.instance.current
        initParam.iInternetType =
            (if (currentNetwork.isAvailable) {
                if (currentNetwork.type == 0) 2 else if (currentNetwork.type == 1) 1 else 0
            } else {
                0
            })
        LogHelper.d("PlayerComponent") { "compare session lastDeviceSession=$lastDeviceSession, currentSession=${deviceInfo.relateSession}." }
        // Clears and refills SDK tokens only when the session differs from the previous call. The
        // refill requests 50 tokens and sends an empty array if none come back.
        if (lastDeviceSession != deviceInfo.relateSession) {
            LogHelper.d("PlayerComponent") { "Session changed, clear and get new media token list." }

            var ret = StreamClientManager.getInstance().clearTokens()
            LogHelper.d("PlayerComponent") { "clearTokens result=$ret." }

            val tokenList = deviceInfo.getTokenList(50)?.toTypedArray() ?: arrayOf<String>()
            LogHelper.d("PlayerComponent") { "requst new token list. ${JsonUtils.toJson(tokenList)}" }
            ret = StreamClientManager.getInstance().fillTokens(tokenList)
            LogHelper.d("PlayerComponent") { "fillTokens result=$ret." }
        }
        // Updated after the comparison even when the session is unchanged, so the next call
        // compares against this one.
        lastDeviceSession = deviceInfo.relateSession
        CASClient.getInstance()
            .setStringConfig(
                EZCASConfig.StringType.CONFIG_APP_LOCALIP,
                NetworkHelper.localIpAddress
            )

        LogHelper.d("PlayerComponent") {
            "convertStreamInitParam finish $initParam ${deviceInfo.deviceSerial}-${cameraInfo.channelNo}"
        }
        return initParam
    }

    /**
     * Runs on remoteExecutor for the stream builder. Exceptions are logged and swallowed.
     */
    private fun updateStreamP2pInfo(deviceInfo: DeviceParam) {
        try {
            deviceInfo.updateP2pInfo()
        } catch (e: Exception) {
            LogHelper.w("PlayerComponent", e)
        }
    }
}
