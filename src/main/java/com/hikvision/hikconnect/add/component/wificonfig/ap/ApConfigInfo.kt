/*
 * Mutable holder of the settings for configuring a device over its access point, filled in through
 * the nested Builder. Every Builder setter writes straight into the one ApConfigInfo the builder
 * holds and returns the builder for chaining. setFixedIp also derives ipPort from the fixed IP it
 * is given.
 */
package com.hikvision.hikconnect.add.component.wificonfig.ap

import com.hikvision.ys.pub.ap.ACTIVATE_MODE
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.FIXED_IP
import com.hikvision.ys.pub.ap.NetConfigPurpose

/**
 * AP配置信息
 */
class ApConfigInfo {
    var deviceId = ""
    var verifyCode = ""
    var serialNumber = ""
    var apType: AP_TYPE = AP_TYPE.HIK_PRIVATE
    var netConfigPurpose: NetConfigPurpose = NetConfigPurpose.DEVICE_ADD
    var activateMode: ACTIVATE_MODE = ACTIVATE_MODE.DEFAULT_MODE
    var fixedIp: FIXED_IP? = null
    /**
     * Set by setFixedIp; assigning fixedIp directly leaves it unchanged.
     */
    var ipPort: FIXED_IP.IP_PORT? = null
    /**
     * setFixedIp does not touch this flag, so it must be set separately.
     */
    var isFixedIp = false

    var ssid = ""
    var password = ""
    var isPasswordRequired = false
    var autoConnect = false
    var showPassword = false

    var isEnabled = true

    var support5GWiFi = false
    var supportLineConnect = false
    var deviceSubType: String? = null
    var smbIpcEnabled = false
    var alarmAx2Enabled = false

    class Builder {
        /**
         * Each builder wraps one mutable instance that the setters write into directly. Callers
         * read it from info or build().
         */
        var info = ApConfigInfo()

        fun setDeviceId(deviceId: String): Builder {
            this.info.deviceId = deviceId
            return this
        }

        fun setFixedIp(fixedIp: FIXED_IP): Builder {
            this.info.fixedIp = fixedIp
            // Use the first ip/port entry when there is one
            if (info.fixedIp!!.ipPorts.size > 0) {
                info.ipPort = info.fixedIp?.ipPorts!![0]
            } else {
                info.ipPort = null
            }
            return this
        }

        fun setNetConfigPurpose(netConfigPurpose: NetConfigPurpose): Builder {
            this.info.netConfigPurpose = netConfigPurpose
            return this
        }

        fun setApType(apConfigType: AP_TYPE): Builder {
            this.info.apType = apConfigType
            return this
        }

        fun setVeriCode(verifyCode: String): Builder {
            this.info.verifyCode = verifyCode
            return this
        }

        /**
         * These expression-bodied setters return the builder through apply, the same as the longer
         * setters above.
         */
        fun setSupport5GWiFi(support: Boolean) = apply { info.support5GWiFi = support }

        fun setSupportLineConnect(support: Boolean) = apply { info.supportLineConnect = support }

        fun setDeviceSubType(subType: String?) = apply { info.deviceSubType = subType }

        fun setSmbIpcEnabled(enabled: Boolean) = apply { info.smbIpcEnabled = enabled }

        fun setAlarmAx2Enabled(enabled: Boolean) = apply { info.alarmAx2Enabled = enabled }

        /**
         * Returns the wrapped instance itself, so setter calls made on the builder after build
         * still change the returned object.
         */
        fun build(): ApConfigInfo = info

    }
}
