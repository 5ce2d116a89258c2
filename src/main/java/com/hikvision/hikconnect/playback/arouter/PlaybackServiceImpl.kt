/*
 * Implements the routed playback service by turning caller requests into screen launches. Some
 * screens open through router paths with extras, and others through explicit intents. The download
 * screen instead receives its device, camera, start time and search control through static fields
 * on its activity class, set just before launch. For devices in the AXIOM model group, the alarm
 * entry with a network-tip flag rewrites the target device.
 */
package com.hikvision.hikconnect.playback.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.playback.DeviceInfoListener
import com.hikvision.hikconnect.playback.download.PlaybackDownloadActivity
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.ysplayer.api.model.RemoteFileSearch
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceInfo
import com.ys.ezdatasource.db.DbManager
import unnamed.CameraItem
import unnamed.CameraPairUtil

@Route(path = "/playback/service")
class PlaybackServiceImpl : PlaybackService {
  override fun init(context: Context?) {
  }

  override fun releasePlayback() {
    // Registers a new DeviceInfoListener for DeviceInfo records with DbManager each time it is
    // called.
    DbManager.addListener(DeviceInfo::class.java, DeviceInfoListener())
  }

  override fun openPlaybackCamera(
    context: Context,
    deviceInfoEx: DeviceInfoEx,
    cameraInfoEx: CameraInfoEx,
    startTime: Long,
    control: Any?
  ) {
    //回放下载
    val intent = Intent(context, PlaybackDownloadActivity::class.java)
    // The intent carries no extras, so these static fields must be assigned before startActivity
    // for the activity to see them.
    PlaybackDownloadActivity.startTime = startTime
    PlaybackDownloadActivity.deviceInfo = deviceInfoEx
    PlaybackDownloadActivity.cameraInfo = cameraInfoEx
    // Only a RemoteFileSearch control is passed on; any other value, including null, leaves the
    // static field as it was.
    if(control is RemoteFileSearch){
      PlaybackDownloadActivity.remoteFileSearch = control
    }
    context.startActivity(intent)
  }

   override fun openPlaybackPage(
    activity: Activity,
    startTime: String,
    endTime: String,
    deviceId: String
  ) {
    // Opens the message playback route with the alarm time window and device id as string extras.
    ARouter.getInstance()
      .build("/playback/message")
      .withString("com.hikvision.hikconnect.EXTRA_ALARM_START_TIME", startTime)
      .withString("com.hikvision.hikconnect.EXTRA_ALARM_END_TIME", endTime)
      .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
      .navigation()
  }

  override fun gotoMainTab(context: Context, isEarth: Boolean) {
    ARouter.getInstance().navigation(ActivityUtilsService::class.java).goToMain(context, isEarth)
  }

  override fun openPlaybackList(
    activity: Activity,
    startTime: Long,
    cameraInfos: List<CameraItem>,
    requestCode: Int
  ) {
    val simpleList: MutableList<SimpleDeviceCameraPair> = ArrayList()
    // Cameras that CameraPairUtil turns into null are dropped, so the list may be shorter than
    // cameraInfos or even empty.
    for (camera in cameraInfos) {
      CameraPairUtil.toSimpleDeviceCameraPair(camera)?.let {
        simpleList.add(it)
      }
    }

    ARouter.getInstance().build("/playback/main")
      .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", simpleList as java.util.ArrayList<SimpleDeviceCameraPair>)
      .withSerializable("com.hikvision.hikconnect.EXTRA_START_TIME", startTime)
      .navigation(activity, requestCode)
  }

  override fun openPlaybackAlarm(activity: Activity, alarmInfo: AlarmLogInfo) {
    //联动消息回放
    val list = alarmInfo.relationAlarms ?: arrayListOf()
    activity.startActivity(
      Intent(activity, LinkageMessagePlaybackActivity::class.java).putParcelableArrayListExtra(
        "com.hikvision.hikconnect.EXTRA_ALARM_LIST",
        ArrayList(list)
      )
    )
  }

  override fun openPlaybackAlarmWithFlag(
    activity: Activity,
    alarmInfo: AlarmLogInfo,
    isNetTip: Boolean
  ) {
    // Looked up only in the local store. If it is absent, the AXIOM branch is skipped and the
    // alarm's own serial stays as the device id.
    val newDevice = DeviceManager.getDevice<DeviceInfoExt>(alarmInfo.deviceSerial).local()
    val routePostcard: Postcard = ARouter.getInstance().build("/playback/message")
      .withString("com.hikvision.hikconnect.EXTRA_ALARM_TIME", alarmInfo.alarmStartTime)
      .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", alarmInfo.deviceSerial)
      .withInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", alarmInfo.channelNo)
      .withString("com.hikvision.hikconnect.EXTRA_ACTIVITY_NAME", activity.javaClass.name)
      .withBoolean("com.hikvision.hikconnect.EXTRA_NETWORK_TIP", isNetTip)
    // For AXIOM devices the device id extra is replaced by the related serial, and the flag is
    // true only when both serials match. Serial A with related A gives true and id A; related B
    // gives false and id B.
    if (newDevice != null && DeviceModelGroup.AXIOM.isBelong(newDevice.deviceModel)) {
      val share =
        TextUtils.equals(alarmInfo.deviceSerial, alarmInfo.relatedDeviceSerial)
      routePostcard.withBoolean("com.hikvision.hikconnect.EXTRA_FROM_AXIOM", share)
      routePostcard.withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", alarmInfo.relatedDeviceSerial)
    }
    routePostcard.navigation()
  }

  override fun openPlaybackCall(activity: Activity, callingInfo: CallingInfo) {
    //联动消息回放
    val list = callingInfo.relationAlarmExs ?: arrayListOf()
    activity.startActivity(
      Intent(activity, LinkageMessagePlaybackActivity::class.java).putParcelableArrayListExtra(
        "com.hikvision.hikconnect.EXTRA_ALARM_LIST",
        ArrayList(list)
      )
    )
  }


}
