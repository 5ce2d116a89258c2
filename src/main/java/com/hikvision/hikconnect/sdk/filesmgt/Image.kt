package com.hikvision.hikconnect.sdk.filesmgt

/** A picture or clip of the album: the file, its thumbnail and the recording span it comes from. */
class Image(
    var deviceSerial: String? = null,
    var channelNo: Int = 0,
    var imagePath: String? = null,
    var thumbnailsPath: String? = null,
    var startTime: Long? = null,
    var stopTime: Long? = null,
    var createTime: Long = 0
)
