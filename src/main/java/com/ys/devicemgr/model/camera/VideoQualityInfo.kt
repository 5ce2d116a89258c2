package com.ys.devicemgr.model.camera

/**
 * One picture quality a camera offers (0 fluent, 1 standard, 2 high, 3 ultra).
 */
class VideoQualityInfo {
    var videoLevel: Int = 0
}
