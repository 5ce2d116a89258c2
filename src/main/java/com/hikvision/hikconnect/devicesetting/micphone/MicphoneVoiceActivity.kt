/*
 * Reads one audio setting from a device and writes it back when the user changes it. onCreate
 * picks the control from the extras (a switch for typed type 1, the seek bar otherwise) and asks
 * the presenter to load. The presenter answers through showChannel() or showBeelVoice(), and after
 * each write through onSetSuccess() or onSetFailed(). The last channel and value read are kept, so
 * a write can send the unchanged parameter with the new one and a failed write can put the control
 * back.
 */
package com.hikvision.hikconnect.devicesetting.micphone

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.GetBeelVoiceResp
import unnamed.IMicphoneVoiceView
import unnamed.MicphoneAudioRequest
import unnamed.R

/**
 * A device's microphone (EXTRA_DEVICE_ID; EXTRA_MICPHONE_TYPE 0 volume, 1 on or off, 2 input
 * sensitivity, 3 output power) or, without EXTRA_IS_TYPED, a doorbell's ring volume: the value
 * read from the device, changed where the seek bar is let go or the switch turned.
 */
class MicphoneVoiceActivity : BaseActivity(), IMicphoneVoiceView {

    private val presenter = MicphoneVoicePresenter(this)
    private lateinit var deviceSerial: String
    private var type = 0
    private var isTyped = true
    /**
     * The last channel read or written. Type 2 and 3 writes send both micInSensitivity and
     * outputInPower, so the one not being changed comes from here.
     */
    private var channel = MicphoneAudioRequest.AudioChannel()
    lateinit var seekBar: SeekBar
        private set
    lateinit var enableSwitch: Switch
        private set
    /** The value the device has now (for type 1: 1 on, 0 off). */
    var value = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micphone_voice)
        deviceSerial = intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty()
        type = intent.getIntExtra(EXTRA_MICPHONE_TYPE, 0)
        isTyped = intent.getBooleanExtra(EXTRA_IS_TYPED, true)
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(if (isTyped) R.string.micphone_title else R.string.bell_voice_title); addBackButton() }
        seekBar = findViewById(R.id.voice_seek_bar)
        enableSwitch = findViewById(R.id.micphone_switch)
        seekBar.visibility = if (isTyped && type == 1) View.GONE else View.VISIBLE
        enableSwitch.visibility = if (isTyped && type == 1) View.VISIBLE else View.GONE
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Sends only when the thumb is released, not on every step. For type 2 at 40 the call
            // is setMicphoneParam(serial, 40, channel.outputInPower, 2); type 3 and any higher
            // type swap the roles, keeping micInSensitivity and sending the progress as power.
            override fun onStopTrackingTouch(seekBar: SeekBar) = when {
                !isTyped -> presenter.setBeelVoice(deviceSerial, 1, seekBar.progress)
                type == 0 -> presenter.setMicVolume(deviceSerial, seekBar.progress)
                type == 2 -> presenter.setMicphoneParam(deviceSerial, seekBar.progress, channel.outputInPower, type)
                else -> presenter.setMicphoneParam(deviceSerial, channel.micInSensitivity, seekBar.progress, type)
            }
        })
        // The click has already toggled the switch, so isChecked is the new state being asked for.
        enableSwitch.setOnClickListener { presenter.setMicphoneEnabled(deviceSerial, enableSwitch.isChecked, type) }
        presenter.loadVoiceState(deviceSerial, isTyped, type)
    }

    /** 0 loading, 1 loaded, 2 failed. */
    fun showLoadingState(state: Int) {
        findViewById<TextView>(R.id.micphone_state).setText(when (state) {
            0 -> R.string.micphone_loading
            1 -> R.string.micphone_loaded
            else -> R.string.micphone_load_failed
        })
    }

    fun showChannel(channel: MicphoneAudioRequest.AudioChannel) {
        this.channel = channel
        // Picks the one field this page edits; any type above 2 reads outputInPower.
        value = when (type) {
            0 -> channel.microphoneVolume
            1 -> if (channel.enabled) 1 else 0
            2 -> channel.micInSensitivity
            else -> channel.outputInPower
        }
        // Only the control that onCreate made visible is updated.
        if (type == 1) enableSwitch.isChecked = channel.enabled else seekBar.progress = value
    }

    fun showBeelVoice(resp: GetBeelVoiceResp) {
        value = resp.volume
        seekBar.progress = resp.volume
    }

    /** The value now set (for type 1 the type itself: the switch stands as turned). */
    fun onSetSuccess(value: Int) {
        // For the typed switch the argument is ignored, and the switch's own state is taken as
        // what was set.
        if (isTyped && type == 1) {
            channel.enabled = enableSwitch.isChecked
            this.value = if (channel.enabled) 1 else 0
        } else {
            this.value = value
            // Keeping the channel in step means a later write of the other parameter sends this
            // new value, not the one first read.
            if (type == 2) channel.micInSensitivity = value
            if (type == 3) channel.outputInPower = value
        }
        showToast(R.string.kModifySucc)
    }

    /** The control goes back to the value the device has. */
    fun onSetFailed(errorCode: Int) {
        // A value still at -1 means nothing was ever read, so the seek bar stays where the user
        // left it; the switch goes back to checked only when the stored value is 1.
        if (isTyped && type == 1) enableSwitch.isChecked = value == 1 else if (value >= 0) seekBar.progress = value
        showToast(R.string.hc_public_operational_fail, errorCode)
    }

    companion object {
        const val EXTRA_DEVICE_ID = "com.hikvision.hikconnect.EXTRA_DEVICE_ID"
        const val EXTRA_MICPHONE_TYPE = "micphone_type"
        const val EXTRA_IS_TYPED = "micphone_is_typed"
    }
}
