/*
 * Error type for downloads; its text lives in des, not in Throwable's message.
 */
package hik.common.os.commondownload

data class DownloadException(val des: String? = null) : Throwable()
