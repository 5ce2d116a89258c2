/*
 * Sealed set of download kinds; WebType carries a list of config entries, empty by default.
 */
package hik.common.os.commondownload

sealed class DownloadType {
    data class WebType(val configOps: List<String> = emptyList()) : DownloadType()
}
