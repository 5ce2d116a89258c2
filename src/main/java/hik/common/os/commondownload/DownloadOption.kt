/*
 * Bundles the settings for one download request: source URL, platform, version, download type and
 * force-upgrade flag.
 */
package hik.common.os.commondownload

import androidx.annotation.Keep

@Keep
data class DownloadOption(
        //下发文件baseUrl
        val baseUrl: String,
        val platformType: PlatformType,
        //自定义版本
        val version: String = "",
        //下载类型
        val configType: DownloadType,
        //是否强制升级
        val isForceUpgrade: Boolean = false
)
