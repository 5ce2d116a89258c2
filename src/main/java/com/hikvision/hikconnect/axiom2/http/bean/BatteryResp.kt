/*
 * A battery reading keyed by id that can be merged with partial readings.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.hikvision.hikconnect.axiom2.http.bean.constant.BatteryStatusEnum

class BatteryResp {
    var id: Int? = null
    var percent: Int? = null
    var voltage: Int? = null
    var status: BatteryStatusEnum? = null
  /**
   * Copies only the non-null percent, voltage and status; a null value leaves everything
   * unchanged, and id is never copied.
   */
  fun update(value: BatteryResp?) {
        value?.percent?.let { percent = it }
        value?.voltage?.let { voltage = it }
        value?.status?.let { status = it }
    }
}
