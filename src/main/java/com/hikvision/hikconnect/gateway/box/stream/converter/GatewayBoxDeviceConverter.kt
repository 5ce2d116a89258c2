/*
 * Turns a gateway-box agency device into the player's DeviceParam. It looks up the box's own
 * device record by box serial and converts that record's DeviceInfoEx with the player's converter.
 * It then pairs the result with the agency device's serial, so the caller can still tell which
 * source device the parameters came from.
 */
package com.hikvision.hikconnect.gateway.box.stream.converter

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.data.AgencyDeviceInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import com.ys.devicemgr.DeviceManager
import unnamed.DeviceParamWithSerial
import unnamed.Logger

/**
 * description：返回hcplayer的DeviceParam
 */
class GatewayBoxDeviceConverter : ParamConverter<Any, Any> {

  private val logTag = "GatewayBox"

  /**
   * The safe call leaves this null when ARouter finds no IHcPlayerInit, and convert later reports
   * that as a RuntimeException.
   */
  private val deviceParamConverter: ParamConverter<Any, DeviceParam>? =
    ARouter.getInstance().navigation(IHcPlayerInit::class.java)?.getDeviceParamConverter()

  override fun convert(input: Any): Any {
    // The input must be an AgencyDeviceInfoEx; the unchecked cast throws ClassCastException for
    // any other type.
    val source = input as AgencyDeviceInfoEx
    if (source !is AgencyDeviceInfoEx) {
      Logger.d(logTag, "device is not agency device, source device serial=${source.deviceSerial}")
      throw IllegalArgumentException("Invalid deviceInfo.")
    }

    val deviceSerial = source.boxSerial

    // Looks the device up by the box serial, not by the agency device's own serial, and takes its
    // locally stored copy.
    val deviceInEzviz: DeviceInfoExt? = DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local()
    val relatedGateWay: DeviceInfoEx? = deviceInEzviz?.deviceInfoEx
    if (relatedGateWay == null) {
      Logger.d(logTag, "Device related gatewayBox is null")
      throw IllegalArgumentException("Device not belong to any gateway box.")
    }
    Logger.d(logTag, "GetRelatedGatewayBox=${relatedGateWay.deviceSerial}")

    val realParamConverter = deviceParamConverter
    if (realParamConverter == null) {
      Logger.d(logTag, "HCDeviceParamConverter is null")
      throw RuntimeException("Can not find hc device param converter.")
    }

    // 结果附带源设备的序列号
    return DeviceParamWithSerial(realParamConverter.convert(relatedGateWay), source.deviceSerial)
  }
}
