/*
 * Holds the device serial and date chosen as message list filters, treating null, blank and the
 * "-1" sentinel alike as no selection. The getters turn an empty value into "", while the param
 * methods turn it into "-1" for requests. isFilterChanged compares normalized new values against
 * the stored ones.
 */
package com.hikvision.hikconnect.msg.model

/**
 * 筛选Filter信息
 */
class FilterInfo {
    //设备serial
    var deviceSerial: String? = ""
        get() {
            // setFilter stores values raw, so "-1" or a blank may be held, but reads of such
            // values always return "".
            return if (isEmpty(field)) "" else field
        }
    //日期时间
    var date: String? = ""
        get() {
            return if (isEmpty(field)) "" else field
        }

    fun clear() {
        deviceSerial = ""
        date = ""
    }

    fun setFilter(deviceSerial: String?, date: String?) {
        this.deviceSerial = deviceSerial
        this.date = date
    }

    /**
     * 按时间筛选结束筛选参数
     */
    fun getFilterDateParam(): String {
        // Example: a stored date of "  " reads as "", which isEmpty accepts, so "-1" is returned.
        return if (isEmpty(date)) {
            EMPTY_SELECT
        } else {
            date!!
        }
    }

    /**
     * 按设备筛选结束筛选参数
     */
    fun getFilterDeviceSerialParam(): String {
        return if (isEmpty(deviceSerial)) {
            EMPTY_SELECT
        } else {
            deviceSerial!!
        }
    }

    /**
     * 按照当前筛选参数中的配置，判断设置筛选值是否发生变化
     */
    fun isFilterChanged(deviceSerial: String?,
                        date: String?): Boolean {
        //选择为空返回空字符串
        var newDeviceSerial: String? = if (isEmpty(deviceSerial)) {
            ""
        } else {
            // A null, blank or "-1" value is mapped to "" above, as the getters return. Example:
            // stored "-1" with new null counts as unchanged.
            deviceSerial
        }
        var newDate: String? = if (isEmpty(date)) {
            ""
        } else {
            date
        }
        //都相等返回false
        return this.deviceSerial != newDeviceSerial || this.date != newDate
    }

    /**
     * 两个条件都为空，则说明筛选为空，否则不为空
     */
    fun isFilterEmpty(): Boolean {
        return isEmpty(deviceSerial) && isEmpty(date)
    }

    /**
     * 是否只要有一个筛选不为空，则算作有筛选，或者两个都不为空，也算有筛选
     */
    open fun isFilterNotEmpty(): Boolean {
        return !isFilterEmpty()
    }

    companion object {
        //未选择时的筛选值
        val EMPTY_SELECT: String = "-1"

        /**
         * 判断筛选字段是否为空
         */
        fun isEmpty(filterField: String?): Boolean {
            // EMPTY_SELECT == null is simply false, so trim() is reached only for non-null values.
            return EMPTY_SELECT == filterField || null == filterField || 0 == filterField.trim()
                    .length
        }
    }
}
