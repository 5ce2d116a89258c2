/*
 * Full-screen portrait page that lists a device's alarm outputs and lets the user switch each one.
 * onCreate looks up the device by the serial in the intent, takes the output list passed as a
 * parcelable extra, and picks a cloud or local presenter by device type. Taps reach the presenter
 * through the adapter's listener. The cloud presenter then casts the view back to this activity
 * and edits alarmOutputList and alarmOutputAdapter directly, so both must stay public and hold the
 * same objects the adapter shows.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import unnamed.DeviceBasicInfo
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.StringIds

/**
 * 告警输出页面
 */
class AlarmOutputActivity : BaseActivity(), AlarmOutputContract.View,
    AlarmOutputAdapter.OnSwitchClickListener {
    /**
     * Falls back to an empty string when the extra is missing; the device lookup then decides
     * whether the page stays open.
     */
    lateinit var deviceSerial: String

    var deviceInfo: DeviceBasicInfo? = null

    lateinit var presenter: AlarmOutputContract.Presenter

    /**
     * Starts empty and is replaced by the intent list if one is passed; the adapter holds this
     * same list, so item edits show after a notify.
     */
    var alarmOutputList = ArrayList<DeviceAlarmOutputInfo>()

    lateinit var alarmOutputAdapter: AlarmOutputAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate so the page starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.alarm_output_activity)
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: ""
        val deviceInfoExt = DeviceManager.getDevice<DeviceInfoExt>(deviceSerial).local()
        // With no locally cached device the page closes at once, so deviceInfo is set whenever the
        // rest of onCreate runs.
        if (deviceInfoExt == null) {
            finish()
            return
        } else {
            deviceInfo = deviceInfoExt.deviceInfoEx
        }
        // The cast is unchecked: the extra is assumed to hold only DeviceAlarmOutputInfo items.
        if (intent.getParcelableArrayListExtra<Parcelable>("OutputAlarmConfigs") != null) {
            @Suppress("UNCHECKED_CAST")
            val parcelableArrayListExtra =
                intent.getParcelableArrayListExtra<Parcelable>("OutputAlarmConfigs") as ArrayList<DeviceAlarmOutputInfo>
            alarmOutputList = parcelableArrayListExtra
        }
        // A missing extra defaults to 1, giving the cloud presenter; any other value gives the
        // local presenter.
        val deviceType: Int = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", 1)
        presenter = if (deviceType == 1) {
            CloudAlarmOutputPresenter(this)
        } else {
            LocalAlarmOutputPresenter(this)
        }

        this.findViewById<TitleBar>(LivePlayIds.title_bar).addBackButton()
        this.findViewById<TitleBar>(LivePlayIds.title_bar).setTitle(StringIds.action_aclarm_output)

        alarmOutputAdapter = AlarmOutputAdapter(this)

        alarmOutputAdapter.listener = this

        this.findViewById<RecyclerView>(LivePlayIds.alarm_output_rv).layoutManager =
            LinearLayoutManager(this)
        this.findViewById<RecyclerView>(LivePlayIds.alarm_output_rv).adapter = alarmOutputAdapter

        alarmOutputAdapter.updateData(alarmOutputList)
    }

    /**
     * The id and isOpen come straight from the adapter's click, which passes the state asked for.
     */
    override fun onAlarmOutputSwitch(id: Int, isOpen: Boolean) {
        // deviceInfo was set in onCreate, because the activity finishes before this point when the
        // device is missing.
        presenter.switchAlarmOutput(deviceSerial, id, isOpen, deviceInfo!!.deviceIP)
    }
}
