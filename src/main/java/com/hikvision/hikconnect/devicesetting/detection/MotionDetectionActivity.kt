/*
 * Shows the motion detection area of one camera channel in a DrawAreaView and links to the drawing
 * page. onCreate reads the device and channel, decides from the device manager whether the device
 * supports ISAPI, and wires the views. onResume asks the presenter for the area each time the page
 * comes back, so an area just drawn on AreaDrawingActivity is read again. The presenter answers
 * through showMotionArea().
 */
package com.hikvision.hikconnect.devicesetting.detection

import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.devicesetting.area.AreaDrawingActivity
import com.hikvision.hikconnect.devicesetting.widget.DrawAreaView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import unnamed.IPCMotionDetectionConfigView
import unnamed.R

/**
 * A camera's motion detection (EXTRA_DEVICE_ID, EXTRA_CHANNEL_NO): the area it watches, read on
 * every visit (IPCMotionDetectionConfigPresenter), and a button to draw it anew.
 */
class MotionDetectionActivity : BaseActivity(), IPCMotionDetectionConfigView {

    private val presenter = IPCMotionDetectionConfigPresenter(this)
    private lateinit var deviceId: String
    private var channelNo = 1
    private var isapi = false
    lateinit var areaView: DrawAreaView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_motion_detection)
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty()
        // Channel 1 is used when the extra is absent.
        channelNo = intent.getIntExtra(EXTRA_CHANNEL_NO, 1)
        // True only when the cached device reports supportIsapi as 1; a device the manager does
        // not have gives false.
        isapi = DeviceManager.getDevice<DeviceInfoExt>(deviceId).local()?.deviceSupport?.supportIsapi == 1
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.query_motion_title); addBackButton() }
        areaView = findViewById(R.id.motion_area)
        areaView.setLineView(true)
        findViewById<android.view.View>(R.id.draw_area_btn).setOnClickListener {
            startActivity(Intent(this, AreaDrawingActivity::class.java)
                .putExtra(EXTRA_DEVICE_ID, deviceId).putExtra(EXTRA_CHANNEL_NO, channelNo))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.loadMotionDetection(false, isapi, deviceId, channelNo)
    }

    override fun showMotionArea(area: ByteArray, rows: Int, columns: Int) {
        areaView.smallRows = rows
        areaView.smallColumns = columns
        // Both state grids are rebuilt at the reported size before the area is applied. For 18
        // rows and 22 columns that is 18 arrays of 22 false cells each, so no selection from an
        // earlier load remains.
        areaView.selectState = Array(rows) { BooleanArray(columns) }
        areaView.smallSelectState = Array(rows) { BooleanArray(columns) }
        areaView.setSelectArray(area)
    }

    companion object {
        const val EXTRA_DEVICE_ID = "com.hikvision.hikconnect.EXTRA_DEVICE_ID"
        const val EXTRA_CHANNEL_NO = "com.hikvision.hikconnect.EXTRA_CHANNEL_NO"
    }
}
