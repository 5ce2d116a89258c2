package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * A camera (channel) as the player sees it. The capture and record paths and callbacks let the
 * app decide where the files go and record them in its album.
 */
interface CameraParam {
    val deviceSerial: String
    val channelNo: Int
    val cameraId: String
    var videoLevel: Int
    val streamType: Int
    val streamBizUrl: String?
    val vtmIp: String?
    val vtmPort: Int?
    val voiceChannelNo: Int
    val isShared: Boolean
    val isForceStreamTypeVtdu: Boolean
    /** The stream a playback of this camera is converted to; null to play it as recorded. */
    val convertStreamParam: ConvertStreamParam?

    /** {picture path, thumbnail path}, without suffix; null entries when no place to write. */
    fun getCaptureFilePath(time: Long): Array<String?>

    /** {video path, thumbnail path}, without suffix. */
    fun getRecordFilePath(time: Long): Array<String?>

    fun onCaptureSuccess(picturePath: String, thumbnailPath: String, time: Long)

    fun onRecordStartSuccess(videoPath: String, thumbnailPath: String, time: Long)

    fun onRecordStop(videoPath: String, thumbnailPath: String, success: Boolean)
}
