package com.hikvision.hikconnect.utils.file

import java.io.File

/** File helpers of the app. */
object FileUtil {
    @JvmStatic
    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** True when the file is gone afterwards. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean = path.isNullOrEmpty() || File(path).delete() || !File(path).exists()
}
