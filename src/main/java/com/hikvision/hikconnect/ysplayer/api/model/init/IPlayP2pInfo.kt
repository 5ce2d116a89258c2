package com.hikvision.hikconnect.ysplayer.api.model.init

/** One P2P server of a device. */
interface IPlayP2pInfo {
    val ip: String?
    val port: Int
}

/** The key a device uses for P2P v3 links. */
interface IPlayKmsInfo {
    val version: Int
    val secretKey: String?
}

/** What the device link (CAS) needs to reach a device without asking the cloud again. */
interface IPlayCasDeviceInfo {
    val operationCode: String?
    val key: String?
    val encryptType: Int
}

/** The area's P2P configuration (salt for P2P v3 links). */
interface IPlayP2pConfigInfo {
    val saltIndex: Int
    val saltVersion: Int
    val salt: String?
}

/** The cloud's STUN and talk (TTS) servers. */
class PlaySystemConfig {
    var stun1Addr: String? = null
    var stun1Port: Int = 0
    var stun2Addr: String? = null
    var stun2Port: Int = 0
    var ttsIp: String? = null
    var ttsPort: Int = 0
}
