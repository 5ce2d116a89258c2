/*
 * Declares a log class with no members.
 */
package hik.common.os.commondownload.utils

class CommonDownloadLog
