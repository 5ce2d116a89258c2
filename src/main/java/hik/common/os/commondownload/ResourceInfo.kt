/*
 * Describes one resource by version, MD5 value, update time and an optional language key.
 */
package hik.common.os.commondownload

import androidx.annotation.Keep

@Keep
data class ResourceInfo(
        val version: String,
        val md5: String,
        val updateTime: String,
        val languageKey: String = ""
)
