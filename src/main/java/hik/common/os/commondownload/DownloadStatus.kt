/*
 * Lists the four states a download reports: started, no update found, success or failure.
 */
package hik.common.os.commondownload

import androidx.annotation.Keep

@Keep
enum class DownloadStatus {
    START,
    CHECK_NO_UPDATE,
    SUCCESS,
    FAILED
}
