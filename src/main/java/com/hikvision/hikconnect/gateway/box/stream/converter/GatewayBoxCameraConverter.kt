/*
 * Turns a gateway-box agency camera into the player's CameraParam. It uses the agency camera's box
 * serial and box channel to find the matching camera record in DeviceManager, then hands that
 * record's CameraInfoEx to the converter supplied by the player init service. Lookup failures and
 * a missing converter are logged and raised as exceptions, and nothing is returned in those cases.
 */
package com.hikvision.hikconnect.gateway.box.stream.converter

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.data.AgencyCameraInfoEx
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import com.ys.devicemgr.DeviceManager
import unnamed.Logger

/**
 * description：返回hcplayer的CameraParam
 */
class GatewayBoxCameraConverter : ParamConverter<AgencyCameraInfoEx, CameraParam> {

  private val logTag = "GatewayBox"

  /**
   * Resolved once, when this converter is constructed, from the IHcPlayerInit service through
   * ARouter, so every convert call reuses the same delegate.
   */
  private val cameraParamConverter =
    ARouter.getInstance().navigation(IHcPlayerInit::class.java).getCameraParamConverter()

  override fun convert(source: AgencyCameraInfoEx): CameraParam {
    if (source !is AgencyCameraInfoEx) {
      Logger.d(logTag, "device is not agency device, source device serial=${source.deviceSerial}, channelNo=${source.channelNo}")
      throw IllegalArgumentException("Invalid cameraInfo.")
    }

    val deviceSerial: String = source.boxSerial
    val ipcChannelNo: Int = source.boxChannel

    // Fetches every camera record stored under the box serial.
    val localGateWayBoxList: List<CameraInfoExt> = DeviceManager.getCameraInfoIgnoreSignal(deviceSerial)
    // 取第一个
    val cameraInEzviz: CameraInfoExt? = localGateWayBoxList.filter { it.channelNo == ipcChannelNo }.getOrNull(0)

    val relatedGateWay: CameraInfoEx? = cameraInEzviz?.cameraInfoEx

    // Null here means no record matched the channel, or the matched record carries no
    // CameraInfoEx.
    if (relatedGateWay == null) {
      Logger.d(logTag, "Camera related gatewayBox is null")
      throw IllegalArgumentException("Camera not belong to any gateway box.")
    }
    Logger.d(logTag, "GetRelatedGatewayBox=${relatedGateWay.deviceSerial}, channelNo=${relatedGateWay.channelNo}")

    val realParamConverter = cameraParamConverter
    // The delegate is null when the player init service returned no camera converter, and that is
    // reported as a RuntimeException instead of an IllegalArgumentException.
    if (realParamConverter == null) {
      Logger.d(logTag, "HcCameraParamConverter is null")
      throw RuntimeException("Can not find hc camera param converter.")
    }
    return realParamConverter.convert(relatedGateWay)
  }
}
