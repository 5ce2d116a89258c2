package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.api.ConfigApi
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayCasDeviceInfo
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayKmsInfo
import com.hikvision.hikconnect.ysplayer.api.model.init.IPlayP2pInfo
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile
import com.ys.ezplayer.utils.Utils
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.ys.devicemgr.DeviceManager
import java.util.concurrent.ConcurrentHashMap

/**
 * A device of the account as the player's parameter. Its stream reaches it through the cloud
 * (no P2P, direct or local login capability is listed for it); the verify codes typed for a device
 * are kept for the app's run, shared by all parameters of the serial.
 */
class DeviceInfoParam(private val device: DeviceInfoEx) : DeviceParam {

    private val configApi: ConfigApi by lazy { RetrofitFactory.getRetrofit().create(ConfigApi::class.java) }

    override val deviceSerial: String get() = device.getDeviceSerial()
    override val isLocal: Boolean = false
    override var password: String?
        get() = passwords[deviceSerial]
        set(value) = keep(passwords, value)
    override var localVerifyCode: String?
        get() = localCodes[deviceSerial]
        set(value) = keep(localCodes, value)
    override var cloudVerifyCode: String?
        get() = cloudCodes[deviceSerial]
        set(value) = keep(cloudCodes, value)
    override val cloudPassword: String? get() = cloudVerifyCode
    override val localPassword: String? get() = localVerifyCode
    override val isEncrypt: Boolean = false
    override val encryptPwd: String? = null
    override val lastLoginStatus: Boolean = false
    override val hasLoginNameAndPassword: Boolean = false
    override val netType: Int = 0
    /** The user's session: a new session brings new stream tokens. */
    override val relateSession: String? get() = YSNetSDK.getInstance().getSessionId()
    override val isShared: Boolean get() = device.isShared()
    override val p2pKms: IPlayKmsInfo? = null
    override val casDeviceInfo: IPlayCasDeviceInfo? = null
    override val supportP2p: Int = 0
    override val supportP2pV3Sec: Int = 0
    override val supportP2pV3Playback: Int = 0
    override val supportP2pV3Talk: Int = 0
    override val supportNat34Pass: Int = 0
    override val supportDirectReverse: Int = 0
    override val p2pVersion: Int = 0
    override val p2pInfos: List<IPlayP2pInfo>? = null
    override val deviceIp: String? = null
    override val deviceLocalIp: String? = null
    override val cmdPort: Int = 0
    override val localCmdPort: Int = 0
    override val streamPort: Int = 0
    override val localStreamPort: Int = 0
    override val channelNumber: Int get() = device.getCameraListSize()
    override val casIp: String? = null
    override val casPort: Int = 0
    override val directPlaybackEndFlag: Int = 0

    /** No local login is listed for a cloud device. */
    override fun login(): Int = throw PlayerException(330000)

    override fun logout() {}

    override fun setLoginId(loginId: Int) {}

    override fun checkLoginDevice() {}

    override fun getLanChannelNo(channelNo: Int, isIPChan: Boolean): Int = channelNo

    override fun getTokenList(count: Int): List<String>? = configApi.getStreamTokens(count).execute().tokens

    /** Reads the device again from the cloud. */
    override fun updateP2pInfo() {
        DeviceManager.getDevice<com.ys.devicemgr.model.DeviceInfoExt>(deviceSerial).remote()
    }

    override fun updateVtmInfo(channelNo: Int) {
        val vtm = configApi.getVtmInfo(deviceSerial, channelNo).execute()
        vtmServers["$deviceSerial-$channelNo"] = (vtm.ip ?: "") to vtm.port
    }

    /** The account's devices keep no recordings in the cloud, so there is no ticket for them. */
    override fun getCloudPlaybackTicket(channelNo: Int): String? = null

    /** The level goes with the camera's next stream (CameraInfoParam picks main or sub stream by it). */
    override fun setVideoLevel(cameraId: String, videoLevel: Int) {
        videoLevels[cameraId] = videoLevel
    }

    /** The codes typed for the device this run, the one whose md5md5 is the checksum. */
    override fun getValidCloudPassword(checksum: String?): String? =
        listOfNotNull(password, cloudVerifyCode, localVerifyCode).firstOrNull { Utils.md5md5(it).equals(checksum, true) }

    /** The account's devices keep no recordings in the cloud: no such file (the cloud's 404). */
    override fun getCloudFileDetail(cloudFile: PlayCloudFile, channelNo: Int): Int = 404

    private fun keep(map: MutableMap<String, String>, value: String?) {
        if (value == null) map.remove(deviceSerial) else map[deviceSerial] = value
    }

    companion object {
        private val passwords = ConcurrentHashMap<String, String>()
        private val localCodes = ConcurrentHashMap<String, String>()
        private val cloudCodes = ConcurrentHashMap<String, String>()
        /** "serial-channel" -> the camera's stream server, as the cloud last gave it. */
        internal val vtmServers = ConcurrentHashMap<String, Pair<String, Int>>()
        /** Camera id -> the video level asked of it. */
        internal val videoLevels = ConcurrentHashMap<String, Int>()
    }
}
