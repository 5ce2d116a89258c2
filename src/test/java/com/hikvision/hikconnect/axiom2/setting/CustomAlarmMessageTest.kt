package com.hikvision.hikconnect.axiom2.setting

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AppSession
import unnamed.AxiomViewIds

/** Jobs 15 and 16: the custom alarm message and voice read from the panel. */
@RunWith(RobolectricTestRunner::class)
class CustomAlarmMessageTest {

    @Test
    fun messageIsReadAndItsLengthKeptToThePanelsLimit() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/customMessage?format=json",
            """{"CustomMessageList":[{"id":1,"customMessageContent":"Intruder at home"}]}""")
        val activity = Robolectric.buildActivity(CommonMessageActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(AxiomViewIds.message_content)
        Panel.waitFor("the message shown") { edit.text.toString() == "Intruder at home" }
        assertEquals(64, activity.maxLength)
        val save = activity.findViewById<Button>(AxiomViewIds.save_message)
        assertFalse(save.isEnabled)

        edit.setText("Fire")
        assertTrue(save.isEnabled)
        edit.setText("x".repeat(65))
        assertEquals("Fire", edit.text.toString())
        activity.onBackPressed()
        assertTrue("unsaved text: asked first", ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun voiceNameIsShownAndAFailedLoadShowsTheError() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/customAudio?format=json",
            """{"CustomAudioList":[{"id":1,"customAudioName":"doorbell.wav"}]}""")
        val voice = Robolectric.buildActivity(CommonVoiceActivity::class.java).setup().get()
        val name = voice.findViewById<TextView>(AxiomViewIds.current_audio_name)
        Panel.waitFor("the voice shown") { name.text.toString() == "doorbell.wav" }
        assertTrue(voice.findViewById<Button>(AxiomViewIds.clear_audio).isEnabled)

        AppSession.getInstance().deviceId = "NOT-BOUND"
        val failed = Robolectric.buildActivity(CommonMessageActivity::class.java).setup().get()
        Panel.waitFor("the error shown") { failed.findViewById<View>(AxiomViewIds.errorRetryLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, failed.findViewById<View>(AxiomViewIds.contentSv).visibility)
    }
}
