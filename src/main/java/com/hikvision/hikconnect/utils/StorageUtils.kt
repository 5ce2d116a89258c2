package com.hikvision.hikconnect.utils

/** Where the app keeps its files under its root path. */
object StorageUtils {
    /** The folder of pictures taken to be uploaded. */
    const val subDirName = "capture"
}
