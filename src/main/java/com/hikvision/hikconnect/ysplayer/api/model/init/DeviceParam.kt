package com.hikvision.hikconnect.ysplayer.api.model.init

import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile

/**
 * A device as the player sees it: how to reach it (cloud, P2P, direct, local login) and its
 * passwords. The members that ask the cloud or the device block and run off the main thread.
 */
interface DeviceParam {
    val deviceSerial: String
    val isLocal: Boolean
    var password: String?
    var localVerifyCode: String?
    var cloudVerifyCode: String?
    /** The verify code the cloud holds for the device, and the one typed for its local login. */
    val cloudPassword: String?
    val localPassword: String?
    val isEncrypt: Boolean
    val encryptPwd: String?
    /** Whether the last login to the device worked (a new login is tried only then). */
    val lastLoginStatus: Boolean
    val hasLoginNameAndPassword: Boolean
    val netType: Int
    val relateSession: String?
    val isShared: Boolean
    val p2pKms: IPlayKmsInfo?
    val casDeviceInfo: IPlayCasDeviceInfo?
    val supportP2p: Int
    val supportP2pV3Sec: Int
    val supportP2pV3Playback: Int
    val supportP2pV3Talk: Int
    val supportNat34Pass: Int
    val supportDirectReverse: Int
    val p2pVersion: Int
    val p2pInfos: List<IPlayP2pInfo>?
    val deviceIp: String?
    val deviceLocalIp: String?
    val cmdPort: Int
    val localCmdPort: Int
    val streamPort: Int
    val localStreamPort: Int
    val channelNumber: Int
    val casIp: String?
    val casPort: Int
    val directPlaybackEndFlag: Int

    /** Logs into the device; the login id (>= 0). */
    @Throws(PlayerException::class)
    fun login(): Int

    fun logout()

    fun setLoginId(loginId: Int)

    /** Checks in the background whether the device can be logged into. */
    fun checkLoginDevice()

    /** The device's own channel number for a cloud channel. */
    fun getLanChannelNo(channelNo: Int, isIPChan: Boolean): Int

    /** Up to count stream tokens of the user, or null. */
    fun getTokenList(count: Int): List<String>?

    @Throws(Exception::class)
    fun updateP2pInfo()

    @Throws(Exception::class)
    fun updateVtmInfo(channelNo: Int)

    @Throws(Exception::class)
    fun getCloudPlaybackTicket(channelNo: Int): String?

    /** A verify code of the device's history whose md5md5 is the checksum, or null. */
    fun getValidCloudPassword(checksum: String?): String?

    /** Fills in the cloud file's server; 0 on success, else an error code. */
    fun getCloudFileDetail(cloudFile: PlayCloudFile, channelNo: Int): Int

    /** Asks the device to stream the camera at the level (0 fluent, 1 balanced, 2 HD, 3 super). */
    @Throws(PlayerException::class)
    fun setVideoLevel(cameraId: String, videoLevel: Int)
}
