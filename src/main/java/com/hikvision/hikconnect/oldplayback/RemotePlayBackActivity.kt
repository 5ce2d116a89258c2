package com.hikvision.hikconnect.oldplayback

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.playback.main.MainPlaybackActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Playback of a message (/playback/message): the camera of the alarm from a little before the
 * alarm (EXTRA_ALARM_TIME, or EXTRA_ALARM_START_TIME to EXTRA_ALARM_END_TIME).
 */
@Route(path = "/playback/message")
class RemotePlayBackActivity : MainPlaybackActivity() {

    private var alarmTime: Long = 0

    override fun readExtras() {
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        cameras.add(SimpleDeviceCameraPair(serial, intent.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)))
        alarmTime = parse(intent.getStringExtra("com.hikvision.hikconnect.EXTRA_ALARM_TIME")
            ?: intent.getStringExtra("com.hikvision.hikconnect.EXTRA_ALARM_START_TIME"))
        spanStart = alarmTime - LEAD
        spanEnd = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_ALARM_END_TIME")?.let { parse(it) }
            ?: (alarmTime + SPAN)
    }

    override fun startPosition(): Long = spanStart

    private fun parse(time: String?): Long =
        time?.let { runCatching { SimpleDateFormat(FORMAT, Locale.US).parse(it)?.time }.getOrNull() }
            ?: System.currentTimeMillis()

    companion object {
        const val FORMAT = "yyyy-MM-dd HH:mm:ss"
        /** The playback starts this long before the alarm and lasts SPAN after it. */
        const val LEAD = 10 * 1000L
        const val SPAN = 60 * 1000L
    }
}
