/*
 * Covers the custom alarm message page and the custom voice page, which read their content from
 * the panel's customMessage and customAudio configuration paths and write back to them. Each test
 * seeds the panel path before building the activity, because the activity loads on setup, and
 * waits for the loaded value to appear before it acts. The import test drives the voice picker
 * activity by hand: it captures the intent started for a result, builds the picker from that
 * intent and feeds the picker's result back. Refused or disconnected loads are expected to show
 * the error-and-retry layout instead of the content.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.model.PcmStore
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity
import com.hikvision.hikconnect.cloud.CloudStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppSession
import unnamed.AxiomViewIds
import unnamed.R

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
        // The test waits for the loaded text, because editing earlier would race the load.
        Panel.waitFor("the message shown") { edit.text.toString() == "Intruder at home" }
        // The page's limit is checked against 64 characters, so the 65-character text below is one
        // over it.
        assertEquals(64, activity.maxLength)
        val save = activity.findViewById<Button>(AxiomViewIds.save_message)
        // Save starts disabled because the text still equals what was loaded.
        assertFalse(save.isEnabled)

        edit.setText("Fire")
        assertTrue(save.isEnabled)
        // A text one character over the limit is refused as a whole: the field keeps Fire, not a
        // 64-character cut of the new text.
        edit.setText("x".repeat(65))
        assertEquals("Fire", edit.text.toString())
        // With unsaved changes, back shows a confirmation dialog and the activity does not finish.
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
        // With a voice loaded, the clear button is expected to be enabled.
        assertTrue(voice.findViewById<Button>(AxiomViewIds.clear_audio).isEnabled)

        // An unbound device id makes the cloud refuse the next load. The page opened after this is
        // the message page, not the voice page.
        AppSession.getInstance().deviceId = "NOT-BOUND"
        val failed = Robolectric.buildActivity(CommonMessageActivity::class.java).setup().get()
        // On a refused load, the retry layout takes the place of the content scroll view.
        Panel.waitFor("the error shown") { failed.findViewById<View>(AxiomViewIds.errorRetryLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, failed.findViewById<View>(AxiomViewIds.contentSv).visibility)
    }

    @Test
    fun savedMessageIsStoredOnThePanelAndThePageCloses() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/customMessage?format=json",
            """{"CustomMessageList":[{"id":1,"customMessageContent":"Intruder at home"}]}""")
        val activity = Robolectric.buildActivity(CommonMessageActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(AxiomViewIds.message_content)
        Panel.waitFor("the message shown") { edit.text.toString() == "Intruder at home" }
        edit.setText("Fire in the kitchen")
        activity.findViewById<Button>(AxiomViewIds.save_message).performClick()
        Panel.waitFor("the page closed") { activity.isFinishing }
        // The page closes after saving, and the body stored at the same path must now carry the
        // edited content.
        assertTrue(Panel.get(serial, "/ISAPI/SecurityCP/Configuration/customMessage?format=json").contains("\"customMessageContent\":\"Fire in the kitchen\""))
    }

    @Test
    fun importedVoiceReachesThePanelAndIsShownAsCurrent() {
        val serial = Panel.open()
        // Every stored PCM voice is deleted first, so the picker lists exactly the one added next
        // and the count check can expect 1.
        PcmStore.load().forEach { PcmStore.delete(it.fileId) }
        PcmStore.add("Doorbell", ByteArray(1600))
        val voice = Robolectric.buildActivity(CommonVoiceActivity::class.java).setup().get()
        voice.findViewById<View>(AxiomViewIds.ly_proco_type).performClick()
        // The intent that the voice page started for a result is captured, so the picker can be
        // built with the same extras and its result can be sent back.
        val request = shadowOf(voice).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CommonVoiceSelectActivity::class.java, request.intent).setup().get()
        Panel.waitFor("the voice listed") { picker.adapter.itemCount == 1 }
        val list = picker.findViewById<RecyclerView>(R.id.voiceRv)
        // An explicit measure and layout at a fixed size makes the RecyclerView create and bind
        // holders for its visible rows, so position 0 has a holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<Button>(R.id.ok_button).performClick()
        // Hands the picker's result code and intent to the voice page as its activity result. The
        // original request intent is passed so the result matches that request.
        shadowOf(voice).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // Import sends the picked voice to the panel. Afterwards the current name shows it and the
        // import button is disabled.
        voice.findViewById<Button>(AxiomViewIds.import_audio).performClick()
        Panel.waitFor("the voice shown as current") { voice.findViewById<TextView>(AxiomViewIds.current_audio_name).text.toString() == "Doorbell" }
        assertTrue(Panel.get(serial, "/ISAPI/SecurityCP/Configuration/customAudio?format=json").contains("\"customAudioName\":\"Doorbell\""))
        assertFalse(voice.findViewById<Button>(AxiomViewIds.import_audio).isEnabled)
    }

    @Test
    fun retryLoadsBothPagesAgainOnceThePanelIsBack() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/customMessage?format=json",
            """{"CustomMessageList":[{"id":1,"customMessageContent":"Intruder at home"}]}""")
        Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/customAudio?format=json",
            """{"CustomAudioList":[{"id":1,"customAudioName":"doorbell.wav"}]}""")
        // Both pages are built while the panel is disconnected, so the first load of each fails
        // and shows its retry layout.
        CloudStandIn.disconnectDevice(serial)
        val message = Robolectric.buildActivity(CommonMessageActivity::class.java).setup().get()
        val voice = Robolectric.buildActivity(CommonVoiceActivity::class.java).setup().get()
        Panel.waitFor("the errors shown") {
            listOf(message, voice).all { it.findViewById<View>(AxiomViewIds.errorRetryLayout).visibility == View.VISIBLE }
        }
        // The panel is reconnected before the retry clicks, so the second load of each page can
        // succeed.
        CloudStandIn.connectDevice(serial, "AXIOM2", "Panel $serial", 0)
        message.findViewById<View>(AxiomViewIds.area_retry).performClick()
        voice.findViewById<View>(AxiomViewIds.area_retry).performClick()
        Panel.waitFor("the message shown") {
            message.findViewById<EditText>(AxiomViewIds.message_content).text.toString() == "Intruder at home"
        }
        // After a successful retry, the content scroll view is shown again in place of the error.
        assertEquals(View.VISIBLE, message.findViewById<View>(AxiomViewIds.contentSv).visibility)
        Panel.waitFor("the voice shown") { voice.findViewById<TextView>(AxiomViewIds.current_audio_name).text.toString() == "doorbell.wav" }
        assertEquals(View.VISIBLE, voice.findViewById<View>(AxiomViewIds.contentSv).visibility)
    }
}
