/*
 * Answers calls from the Flutter router pages by talking to the router and handing each reply back
 * as a string through the callBack lambda. Most methods do one of three things: call a TDRouterApi
 * method on ApiHolder.pmApi, hand a typed task to one of TDSDKManager's run...Request helpers, or
 * build a raw payload with RequestFactory under a fresh request id and send it with
 * TDSDKManager.sendRequest. Their anonymous WanInfoCallback objects log the ReqResult as JSON and
 * pass its code and JSON to dispatchResult. dispatchResult turns codes 1, 3001 and 10086, or a
 * missing result, into a bare code string. A few methods only read or change the local
 * RouterDeviceRepository record for a MAC address and answer at once with a locally built code-0
 * result; some of these also post an EventBus event. buildPageParams stands apart and resolves
 * Android string resources by name.
 */
package com.hikvision.hikconnect.hikrouter.impl

import android.app.Activity
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterFlutterBridgeApi
import com.hikvision.hikconnect.hikrouter.device.data.impl.RouterDeviceRepository
import com.hikvision.hikconnect.hikrouter.entity.BlackListBean
import com.hikvision.hikconnect.hikrouter.entity.BlackListFlutterBean
import com.hikvision.hikconnect.hikrouter.entity.FirmwareVerInfo
import com.hikvision.hikconnect.hikrouter.entity.GuestNetworkCfg
import com.hikvision.hikconnect.hikrouter.entity.LedLightCfg
import com.hikvision.hikconnect.hikrouter.entity.RouterWifiBean
import com.hikvision.hikconnect.hikrouter.entity.SecurityCheck
import com.hikvision.hikconnect.hikrouter.entity.TerminalList
import com.hikvision.hikconnect.hikrouter.entity.UpgradeStatus
import com.hikvision.hikconnect.hikrouter.entity.WanCfgBean
import com.hikvision.hikconnect.hikrouter.entity.WanListCfgBean
import com.hikvision.hikconnect.hikrouter.entity.WifiQuality
import com.hikvision.hikconnect.hikrouter.entity.WifiStrengthBean
import com.hikvision.hikconnect.hikrouter.entity.WifiTimeSwitchCfg
import com.hikvision.hikconnect.hikrouter.impl.model.RouterBaseInfoModel
import com.hikvision.hikconnect.hikrouter.tenda.api.TDRouterApi
import com.hikvision.hikconnect.hikrouter.tenda.manager.TDSDKManager
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.BaseBody
import com.hikvision.router.network.net.bean.router.EnergyLed
import com.hikvision.router.network.net.bean.router.EnergyTimer
import com.hikvision.router.network.net.bean.router.RouterLoginAck
import com.hikvision.router.network.net.bean.router.UpdatePwd
import com.hikvision.router.network.net.bean.router.WiFiPower
import com.hikvision.router.network.net.socket.RequestFactory
import org.greenrobot.eventbus.EventBus
import unnamed.ApiHolder
import unnamed.AppInfoHolder
import unnamed.CommandTask
import unnamed.DeviceCountCallback
import unnamed.DeviceTypeCallback
import unnamed.EventBusUtils
import unnamed.FirmwareTask
import unnamed.GuestNetworkTask
import unnamed.JsonUtils
import unnamed.ListTask
import unnamed.QueryTask
import unnamed.RebootTask
import unnamed.RequestLogger
import unnamed.ResultTask
import unnamed.RouterValueConverter
import unnamed.SetTask
import unnamed.StatusTask
import unnamed.StrengthTask
import unnamed.SystemTask
import unnamed.WanInfoCallback
import unnamed.WanListTask

/**
 * Bridge between the Flutter router pages and the native router API.
 */
@Route(path = "/hikRouter/flutterBridge")
class IRouterFlutterBridgeImpl : IRouterFlutterBridgeApi {
    /**
     * Nothing to set up: the bridge has no fields, and every request looks up
     * TDSDKManager.getInstance() or ApiHolder.pmApi at the moment it is made.
     */
    override fun init(context: Context) {
    }


    /**
     * Reads the router's upgrade status. The router is queried through runStatusRequest, and the
     * reply arrives typed as UpgradeStatus.
     */
    override fun requestAccountStatus(callBack: (String) -> Unit) {
        // Each request builds a callback of this same shape: log the whole ReqResult under the
        // "IRouter" tag, then let dispatchResult decide whether Flutter gets a bare code or the
        // JSON.
        val callback = object : WanInfoCallback<UpgradeStatus> {
            override fun onResult(result: ReqResult<UpgradeStatus>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                // result may be null, so the code is passed as result?.code; dispatchResult then
                // reports "3001" instead of the JSON.
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        // An empty ReqResult is handed to the task together with the callback. The task fills it
        // and returns it, so the same typed object reaches onResult.
        val result = ReqResult<UpgradeStatus>()
        TDSDKManager.getInstance().runStatusRequest(QueryTask(result, callback, 2))
    }


    /**
     * Reads the guest network configuration. This is a QueryTask with argument 1 on the
     * guest-network runner, and the reply is typed as GuestNetworkCfg.
     */
    override fun requestAppVersion(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<GuestNetworkCfg> {
            override fun onResult(result: ReqResult<GuestNetworkCfg>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<GuestNetworkCfg>()
        TDSDKManager.getInstance().runGuestNetworkRequest(QueryTask(result, callback, 1))
    }


    /**
     * Writes the Wi-Fi on/off schedule. The incoming WifiTimeSwitchCfg JSON is converted into an
     * EnergyTimer and sent with setWirelessTimer.
     */
    override fun requestCameraInfo(jsonString: String, callBack: (String) -> Unit) {
        // The JSON must hold a SwitchWeekPlanCfg object, because its fields are read below without
        // a null check.
        val switchCfg: WifiTimeSwitchCfg = JsonUtils.fromJson(
            jsonString,
            WifiTimeSwitchCfg::class.java
        )
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<Int>()
        val timer = EnergyTimer()
        val weekPlan = switchCfg.SwitchWeekPlanCfg
        // The router takes the enable flag as the integer 1 or 0, not as a boolean.
        timer.status = if (weekPlan.enable) 1 else 0
        timer.start_time = RouterValueConverter.parseTime(weekPlan.beginTime)
        timer.end_time = RouterValueConverter.parseTime(switchCfg.SwitchWeekPlanCfg.endTime)
        val week: String = switchCfg.SwitchWeekPlanCfg.week
        // week must have at least 8 characters, since substring(7, 8) is read; a shorter string
        // throws before any request is sent.
        timer.day = if (week[0] == '1') {
            // first flag set: every day
            127
        } else {
            // the last day flag moves to the front, then the flags are read as a bit mask
            val days = week.substring(7, 8) + week.substring(1, 7)
            // Each '1' sets the bit at position (length - 1 - i), so the first character of days
            // is the highest of seven bits. Example: week "01000001" gives days "1" + "100000" =
            // "1100000", and the mask is 64 + 32 = 96. A leading '1' in week short-cuts to 127,
            // the value with all seven bits set.
            var mask = 0
            for (i in days.indices) {
                if (days[i] == '1') {
                    mask += 1 shl (days.length - 1 - i)
                }
            }
            mask
        }
        val manager = TDSDKManager.getInstance()
        val task = SystemTask(result, callback, 1)
        // One request id is taken here and used for the payload, the log line and sendRequest, so
        // these three must stay together in this order.
        val requestId = manager.nextRequestId()
        val data = RequestFactory.getInstance().setWirelessTimer(requestId, timer)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> setWirelessTimer do Request")
        // Every raw send here passes 10000 as the timeout argument; only requestWifiQuality passes
        // 20000.
        manager.sendRequest(requestId, data, 10000, task)
    }


    /**
     * Changes the router password through TDRouterApi.updatePassword, using an UpdatePwd built
     * from the JSON. The cast of ApiHolder.pmApi throws ClassCastException if the holder has some
     * other implementation; the same holds for every cast in this class.
     */
    override fun requestUserInfo(jsonString: String, callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).updatePassword(
            JsonUtils.fromJson(
                jsonString,
                UpdatePwd::class.java
            ), object : WanInfoCallback<BaseBody> {
                override fun onResult(result: ReqResult<BaseBody>?) {
                    Log.d(
                        "IRouter",
                        JsonUtils.toJson(result)
                    )
                    dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
                }

            }
        )
    }

    /**
     * Reads the current Wi-Fi schedule with getWirelessTimer. It is the read counterpart of
     * requestCameraInfo, and the reply is typed as WifiTimeSwitchCfg.
     */
    override fun requestToken(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<WifiTimeSwitchCfg> {
            override fun onResult(result: ReqResult<WifiTimeSwitchCfg>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<WifiTimeSwitchCfg>()
        val manager = TDSDKManager.getInstance()
        val task = QueryTask(result, callback, 0)
        val requestId = manager.nextRequestId()
        val wirelessTimer = RequestFactory.getInstance().getWirelessTimer(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> getWirelessTimer do Request")
        manager.sendRequest(requestId, wirelessTimer, 10000, task)
    }

    /**
     * Reads the router's security check data with getSafeInfo. A StatusTask with argument 0 types
     * the reply as SecurityCheck.
     */
    override fun requestUserId(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<SecurityCheck> {
            override fun onResult(result: ReqResult<SecurityCheck>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<SecurityCheck>()
        val manager = TDSDKManager.getInstance()
        val task = StatusTask(result, callback, 0)
        val requestId = manager.nextRequestId()
        val safeInfo = RequestFactory.getInstance().getSafeInfo(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> getSafeInfo do Request")
        manager.sendRequest(requestId, safeInfo, 10000, task)
    }

    /**
     * Stores the "pwd" entry as the saved login password of the record for param["macAddress"].
     * The router is not contacted.
     */
    override fun requestBatchData(param: HashMap<String, String>, callBack: (String) -> Unit) {
        val macAddress = param["macAddress"]
        val pwd = param["pwd"]
        val localInfo = RouterDeviceRepository.getDeviceInfoLocal(macAddress)
        val deviceInfo = localInfo?.let {
            it.local()
        }
        // When no record exists, deviceInfo stays null and no password is set, but saveDeviceInfo
        // is still called with that null.
        if (deviceInfo != null) {
            deviceInfo.loginPwd = pwd
        }
        RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
        // The answer is always a locally built code 0, serialised directly and not sent through
        // dispatchResult.
        val result = ReqResult<Int>().apply { code = 0 }
        callBack.invoke(JsonUtils.toJson(result))

    }

    /**
     * Applies a Wi-Fi configuration by passing the RouterWifiBean built from the JSON to
     * setWifiConfig.
     */
    override fun requestMessageDetail(jsonString: String, callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).setWifiConfig(
            JsonUtils.fromJson(
                jsonString,
                RouterWifiBean::class.java
            ), object : WanInfoCallback<Int> {
                override fun onResult(result: ReqResult<Int>?) {
                    Log.d(
                        "IRouter",
                        JsonUtils.toJson(result)
                    )
                    dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
                }

            }
        )
    }

    /**
     * Returns the saved login password for the MAC address as a raw string. It is neither JSON nor
     * a code, and it is an empty string when there is no record or no password.
     */
    override fun requestAlarmList(macAddress: String, callBack: (String) -> Unit) {
        val localInfo = RouterDeviceRepository.getDeviceInfoLocal(macAddress)
        val adminPassword = localInfo?.let {
            it.local()
        }?.loginPwd ?: ""
        // 登录密码
        callBack.invoke(adminPassword)
    }

    /**
     * Removes the stored record for the MAC address, answers code 0, then posts an event through
     * EventBusUtils. The order means the callback has run before any event subscriber reacts.
     */
    override fun requestPlaybackUrl(macAddress: String, callBack: (String) -> Unit) {
        val existMacAddress = RouterDeviceRepository.getDeviceInfoLocal(macAddress)
        // If no record is found, the list passed on holds a single null.
        RouterDeviceRepository.clearDeviceInfoList(listOf(existMacAddress?.local())).local()
        val result = ReqResult<Int>().apply { code = 0 }
        callBack.invoke(JsonUtils.toJson(result))
        EventBusUtils.postEvent(EventBus.getDefault())
    }

    /**
     * Adds or removes devices on the blacklist, using macList and operaType from the parsed bean.
     */
    override fun requestSettings(jsonString: String, callBack: (String) -> Unit) {
        val bean = JsonUtils.fromJson(jsonString, BlackListFlutterBean::class.java)
        // If parsing yields null, the apply block is skipped and callBack is never invoked, so the
        // Flutter side gets no answer.
        bean?.apply {
            (ApiHolder.pmApi as TDRouterApi).setBlackList(macList, operaType, object : WanInfoCallback<Int> {
                override fun onResult(result: ReqResult<Int>?) {
                    Log.d(
                        "IRouter",
                        JsonUtils.toJson(result)
                    )
                    dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
                }

            })
        }
    }

    /**
     * Fetches basic system info. The callback object receives the bridge itself and callBack with
     * argument 0, and it forms the answer; requestDeviceTypes makes the same call with argument 1.
     */
    override fun requestDeviceCount(callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).getSysBasicInfo(
            DeviceCountCallback(this, callBack, 0)
        )
    }

    /**
     * Writes a WAN configuration with setWanConfig, passing 1 as the first argument and a
     * WanCfgBean built from the JSON.
     */
    override fun requestDeviceStatus(jsonString: String, callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).setWanConfig(1, JsonUtils.fromJson(jsonString, WanCfgBean::class.java),
            object : WanInfoCallback<Int> {
                override fun onResult(result: ReqResult<Int>?) {
                    Log.d(
                        "IRouter",
                        JsonUtils.toJson(result)
                    )
                    dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
                }

            })
    }

    /**
     * Reads firmware version info. FirmwareTask also receives the TDRouterApi instance, which the
     * other run...Request tasks here do not get.
     */
    override fun requestSystemInfo(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<FirmwareVerInfo> {
            override fun onResult(result: ReqResult<FirmwareVerInfo>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val api = ApiHolder.pmApi as TDRouterApi
        val result = ReqResult<FirmwareVerInfo>()
        TDSDKManager.getInstance().runFirmwareRequest(FirmwareTask(result, callback, api))
    }

    /**
     * Reboots the router with doSysReboot. RebootTask takes no ReqResult, unlike the other tasks,
     * so whatever reaches onResult comes from the task alone.
     */
    override fun requestRegion(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val manager = TDSDKManager.getInstance()
        val task = RebootTask(callback, 1)
        val requestId = manager.nextRequestId()
        val data = RequestFactory.getInstance().doSysReboot(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> doSysReboot do Request")
        manager.sendRequest(requestId, data, 10000, task)
    }


    /**
     * Reads the router LED configuration with getRouterLed. A CommandTask with argument 0 types
     * the reply as LedLightCfg.
     */
    override fun requestNetworkType(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<LedLightCfg> {
            override fun onResult(result: ReqResult<LedLightCfg>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<LedLightCfg>()
        val manager = TDSDKManager.getInstance()
        val task = CommandTask(result, callback, 0)
        val requestId = manager.nextRequestId()
        val routerLed = RequestFactory.getInstance().getRouterLed(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> getRouterLed do Request")
        manager.sendRequest(requestId, routerLed, 10000, task)
    }

    /**
     * Writes the guest network configuration. GuestNetworkTask carries the parsed GuestNetworkCfg,
     * and the read side of the same runner is requestAppVersion.
     */
    override fun requestChannelList(jsonString: String, callBack: (String) -> Unit) {
        val guestNetCfg: GuestNetworkCfg = JsonUtils.fromJson(
            jsonString,
            GuestNetworkCfg::class.java
        )
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<Int>()
        TDSDKManager.getInstance().runGuestNetworkRequest(GuestNetworkTask(result, callback, guestNetCfg))
    }

    /**
     * Switches the router LED: true is sent as status 1 and false as 0 in an EnergyLed passed to
     * setRouterLed.
     */
    override fun requestOnlineFilter(status: Boolean, callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<Int>()
        val led = EnergyLed().apply {
            this.status = if (status) 1 else 0
        }
        val manager = TDSDKManager.getInstance()
        val task = SetTask(result, callback, 0)
        val requestId = manager.nextRequestId()
        val data = RequestFactory.getInstance().setRouterLed(requestId, led)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> setRouterLed do Request")
        manager.sendRequest(requestId, data, 10000, task)
    }

    /**
     * Reads the Wi-Fi channel status, typed as WifiQuality. The send below passes 20000 as its
     * timeout, twice what the other raw sends here pass.
     */
    override fun requestWifiQuality(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<WifiQuality> {
            override fun onResult(result: ReqResult<WifiQuality>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<WifiQuality>()
        val manager = TDSDKManager.getInstance()
        val task = StatusTask(result, callback, 1)
        val requestId = manager.nextRequestId()
        val wiFiChannelStatus = RequestFactory.getInstance().getWiFiChannelStatus(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> getWiFiChannelStatus do Request")
        manager.sendRequest(requestId, wiFiChannelStatus, 20000, task)
    }

    /**
     * Starts Wi-Fi channel optimisation with doWiFiChannelOpti. It uses a CommandTask with
     * argument 1, where the LED read uses argument 0.
     */
    override fun requestThemeMode(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<Int>()
        val manager = TDSDKManager.getInstance()
        val task = CommandTask(result, callback, 1)
        val requestId = manager.nextRequestId()
        val data = RequestFactory.getInstance().doWiFiChannelOpti(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> doWiFiChannelOpti do Request")
        manager.sendRequest(requestId, data, 10000, task)
    }

    /**
     * Sends a system reset with doSysReset through a SystemTask with argument 0. The schedule
     * write uses the same task type with argument 1.
     */
    override fun requestPushStatus(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<Int>()
        val manager = TDSDKManager.getInstance()
        val task = SystemTask(result, callback, 0)
        val requestId = manager.nextRequestId()
        val data = RequestFactory.getInstance().doSysReset(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> doSysReset do Request")
        manager.sendRequest(requestId, data, 10000, task)
    }

    /**
     * Sets the Wi-Fi transmit power. The 2.4 GHz and 5.8 GHz levels from WifiStrengthBean are each
     * converted with RouterValueConverter.toWifiPower, and the converter is also given oldDevType.
     */
    override fun requestFirmwareInfo(jsonString: String, callBack: (String) -> Unit) {
        val strength: WifiStrengthBean = JsonUtils.fromJson(
            jsonString, WifiStrengthBean::class.java
        )
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<Int>()
        val power = WiFiPower()
        power.wifi_2g_power = RouterValueConverter.toWifiPower(strength.powerLevel24, strength.oldDevType)
        power.wifi_5g_power = RouterValueConverter.toWifiPower(strength.powerLevel58, strength.oldDevType)
        val manager = TDSDKManager.getInstance()
        val task = SetTask(result, callback, 1)
        val requestId = manager.nextRequestId()
        val data = RequestFactory.getInstance().setWiFiStrength(requestId, power)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> setWiFiStrength do Request")
        manager.sendRequest(requestId, data, 10000, task)
    }

    /**
     * Reads the current Wi-Fi strength with getWiFiStrength, typed back as WifiStrengthBean. It is
     * the counterpart of requestFirmwareInfo.
     */
    override fun requestCloudStatus(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<WifiStrengthBean> {
            override fun onResult(result: ReqResult<WifiStrengthBean>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<WifiStrengthBean>()
        val manager = TDSDKManager.getInstance()
        val task = StrengthTask(result, callback, 1)
        val requestId = manager.nextRequestId()
        val wiFiStrength = RequestFactory.getInstance().getWiFiStrength(requestId)
        RequestLogger.log("\u3010ID:", requestId, "\u3011--> getWiFiStrength do Request")
        manager.sendRequest(requestId, wiFiStrength, 10000, task)
    }

    /**
     * Reads the blacklist as a list of BlackListBean through runBlackListRequest. Like RebootTask,
     * ListTask is given no ReqResult.
     */
    override fun requestLanguage(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<ArrayList<BlackListBean>> {
            override fun onResult(result: ReqResult<ArrayList<BlackListBean>>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        TDSDKManager.getInstance().runBlackListRequest(ListTask(callback, 0))
    }

    // The terminals online (the router API has no getLocale; this is the one list request the
    // bridge lacked).
    override fun requestLocale(callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).getOnlineHosts(object : WanInfoCallback<TerminalList> {
            override fun onResult(result: ReqResult<TerminalList>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        })
    }

    /**
     * Uses the same getSysBasicInfo request as requestDeviceCount, but with DeviceTypeCallback and
     * argument 1.
     */
    override fun requestDeviceTypes(callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).getSysBasicInfo(
            DeviceTypeCallback(this, callBack, 1)
        )
    }

    /**
     * Runs a ResultTask with argument 0 on the status runner; requestAccountStatus uses the same
     * runner with a QueryTask. The reply is typed as Int.
     */
    override fun requestLoginState(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<Int> {
            override fun onResult(result: ReqResult<Int>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        val result = ReqResult<Int>()
        TDSDKManager.getInstance().runStatusRequest(ResultTask(result, callback, 0))
    }

    /**
     * Reads the current Wi-Fi configuration as a RouterWifiBean. It is the read side of
     * requestMessageDetail.
     */
    override fun requestDeviceCapability(callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).getWifiConfig(object : WanInfoCallback<RouterWifiBean> {
            override fun onResult(result: ReqResult<RouterWifiBean>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        })
    }

    /**
     * Reads the WAN list configuration through runWanRequest, using a WanListTask with argument 2
     * and no ReqResult.
     */
    override fun requestCountryCode(callBack: (String) -> Unit) {
        val callback = object : WanInfoCallback<WanListCfgBean> {
            override fun onResult(result: ReqResult<WanListCfgBean>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        }
        TDSDKManager.getInstance().runWanRequest(WanListTask(callback, 2))
    }

    /**
     * Asks the router for its password status, and the reply is typed as RouterLoginAck.
     */
    override fun requestAvatarUrl(callBack: (String) -> Unit) {
        (ApiHolder.pmApi as TDRouterApi).getPasswordStatus(object : WanInfoCallback<RouterLoginAck> {
            override fun onResult(result: ReqResult<RouterLoginAck>?) {
                Log.d(
                    "IRouter",
                    JsonUtils.toJson(result)
                )
                dispatchResult(result?.code, JsonUtils.toJson(result), callBack)
            }

        })
    }

    /**
     * Answers with the stored name, model, serial and software version for the MAC address as
     * RouterBaseInfoModel JSON. It answers an empty string when there is no record; nothing is
     * sent to the router.
     */
    override fun requestStorageInfo(macAddress: String, callBack: (String) -> Unit) {
        val localInfo = RouterDeviceRepository.getDeviceInfoLocal(macAddress)
        val deviceInfo = localInfo?.let {
            it.local()
        }
        deviceInfo?.let {
            callBack.invoke(
                JsonUtils.toJson(
                    RouterBaseInfoModel(
                        it.routerName,
                        it.model,
                        it.deviceSerial,
                        it.soft_ver
                    )
                )
            )
        } ?: let {
            callBack.invoke("")
        }
    }

    /**
     * Renames the stored record for param["macAddress"] to param["name"], answers code 0, then
     * posts the same EventBus event as requestPlaybackUrl. As in requestBatchData, a missing
     * record still leads to saveDeviceInfo(null).
     */
    override fun requestWithParams(param: HashMap<String, String>, callBack: (String) -> Unit) {
        val macAddress = param["macAddress"]
        val name = param["name"]
        val localInfo = RouterDeviceRepository.getDeviceInfoLocal(macAddress)
        val deviceInfo = localInfo?.let {
            it.local()
        }
        if (deviceInfo != null) {
            deviceInfo.routerName = name
        }
        RouterDeviceRepository.saveDeviceInfo(deviceInfo).local()
        val result = ReqResult<Int>().apply { code = 0 }
        callBack.invoke(JsonUtils.toJson(result))
        EventBusUtils.postEvent(EventBus.getDefault())
    }

    /**
     * Looks up each name in arguments["keyList"] as a string resource of the app package and
     * returns name to text. A LinkedHashMap keeps the list order; if a name appears twice, the
     * later lookup rewrites the same entry.
     */
    override fun buildPageParams(activity: Activity?, arguments: Any): MutableMap<String, String> {
        val keyMap = LinkedHashMap<String, String>()
        // Arguments that are not a Map, or lack a list under "keyList", give an empty map.
        if (arguments is Map<*, *>) {
            val keyList = arguments["keyList"]
            if (keyList is List<*>) {
                for (key in keyList) {
                    val identifier = AppInfoHolder.getInstance().context.resources.getIdentifier(
                        key.toString(),
                        "string",
                        AppInfoHolder.getInstance().context.packageName
                    )
                    // getIdentifier returns 0 when no resource has that name, so unknown names are
                    // skipped instead of causing getString to throw.
                    if (identifier > 0) {
                        val value = AppInfoHolder.getInstance().context.resources.getString(identifier)
                        keyMap[key.toString()] = value
                    }
                }
            }
        }
        return keyMap
    }

    /**
     * Passes codes 1, 3001 and 10086 to the callback as plain text (3001 when there is no result),
     * any other result as its JSON.
     */
    fun dispatchResult(
        resultCod: Int?,
        json: String,
        callBack: (String) -> Unit
    ) {
        // Only a missing result reaches this branch, because every callback passes result?.code.
        if (resultCod == null) {
            // 标准错误码
            callBack.invoke("3001")
            return
        }
        // Example: code 10086 sends the text "10086", while code 0 or any other code sends the
        // whole JSON. The receiver therefore has to tell a bare number from a JSON object.
        when (resultCod) {
            1, 3001, 10086 -> {
                // 标准错误码
                callBack.invoke(resultCod.toString())
            }
            else -> {
                // 标准数据
                callBack.invoke(json)
            }
        }
    }
}
