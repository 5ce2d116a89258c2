/*
 * Describes one day of cloud video: the date string and nullable cloud storage and cloud space
 * values, alongside the companion support constants.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.cloud

class ItemVideoDay {

    /**
     * 日期
     */
    var day: String? = null

    var cloudStorage: Int? = null

    var cloudSpace: Int? = null

    companion object {
        /**
         * -1表示不支持,1表示支持
         */
        const val NOT_SUPPORT = -1
        const val SUPPORT = 1
    }
}
