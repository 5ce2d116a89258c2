/*
 * Sealed result type; Error fits any Result through Nothing and holds an optional
 * DownloadException.
 */
package hik.common.os.commondownload.repository

import hik.common.os.commondownload.DownloadException

sealed class Result<out R> {
    data class Error(val exception: DownloadException? = null) : Result<Nothing>()
}
