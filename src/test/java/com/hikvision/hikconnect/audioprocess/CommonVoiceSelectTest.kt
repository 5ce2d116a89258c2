/*
 * Tests of CommonVoiceSelectActivity, the voice picker. It is opened for result from the panel
 * voice page and hands the picked voice back. On back, it reports a rename or deletion made in
 * VoiceManageActivity to the voice it was opened on. Every test starts from the PcmStore contents
 * set in @Before. Lists load asynchronously, so the tests wait with Panel.waitFor before clicking
 * rows. Results are passed between activities by hand with receiveResult or read from the shadow
 * result intent.
 */
package com.hikvision.hikconnect.audioprocess

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.VoiceManageActivity
import com.hikvision.hikconnect.audioprocess.manage.model.PcmStore
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AxiomViewIds
import unnamed.R

/** The common voice picker, opened from the alarm panel's voice page. */
@RunWith(RobolectricTestRunner::class)
class CommonVoiceSelectTest {

    @Before
    fun keepTwoVoices() {
        // The store is emptied and then refilled. The picker lists the voices as Alarm then
        // Doorbell, not in the order they were added, as the first test expects.
        PcmStore.load().forEach { PcmStore.delete(it.fileId) }
        PcmStore.add("Doorbell", ByteArray(1600))
        PcmStore.add("Alarm", ByteArray(1600))
    }

    /** Clicks the row at position of a list once it is laid out. */
    private fun RecyclerView.clickRow(position: Int) {
        // Exact measure specs and a layout create the row views; without them
        // findViewHolderForAdapterPosition returns null and the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Display names in adapter order, used to wait for the list and to compare it with the store.
     */
    private fun names(page: CommonVoiceSelectActivity) = page.adapter.dataList.map { it.displayName }

    @Test
    fun panelVoicePageTakesTheVoicePickedInThePicker() {
        Panel.open()
        val voicePage = Robolectric.buildActivity(CommonVoiceActivity::class.java).setup().get()
        // Tapping the voice type row starts the picker for result with request code 101.
        voicePage.findViewById<View>(AxiomViewIds.ly_proco_type).performClick()
        val request = shadowOf(voicePage).nextStartedActivityForResult
        assertEquals(101, request.requestCode)
        val picker = Robolectric.buildActivity(CommonVoiceSelectActivity::class.java, request.intent).setup().get()
        Panel.waitFor("the voices listed") { names(picker) == listOf("Alarm", "Doorbell") }

        // OK with nothing selected shows the none-selected toast and keeps the picker open.
        picker.findViewById<Button>(R.id.ok_button).performClick()
        assertEquals("nothing picked yet", picker.getString(R.string.custom_voice_none_selected), ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)

        // Row 1 is Doorbell, given the Alarm, Doorbell order.
        picker.findViewById<RecyclerView>(R.id.voiceRv).clickRow(1)
        picker.findViewById<Button>(R.id.ok_button).performClick()
        assertTrue(picker.isFinishing)
        // The picker's result is delivered back to the voice page by hand. The page then shows the
        // picked name and enables import.
        shadowOf(voicePage).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Doorbell", voicePage.findViewById<TextView>(AxiomViewIds.selected_audio).text.toString())
        assertTrue(voicePage.findViewById<Button>(AxiomViewIds.import_audio).isEnabled)
    }

    /** Opens the picker on a voice picked before, renames or deletes voices in the management page, and goes back. */
    private fun backAfterManaging(fileId: String, name: String, manage: (VoiceManageActivity) -> Unit): Intent? {
        // The file_id and file_display_name extras mark the voice that was picked before, which
        // the back result reports on.
        val intent = Intent().putExtra("file_id", fileId).putExtra("file_display_name", name)
        val controller = Robolectric.buildActivity(CommonVoiceSelectActivity::class.java, intent).setup()
        val picker = controller.get()
        Panel.waitFor("the voices listed") { picker.adapter.itemCount > 0 }
        // The management entry is found by its text in the title bar; withText fails unless
        // exactly one view matches.
        picker.findViewById<View>(R.id.title_bar).withText(picker.getString(R.string.management_voice)).performClick()
        val manageIntent = shadowOf(picker).nextStartedActivity
        val manager = Robolectric.buildActivity(VoiceManageActivity::class.java, manageIntent).setup().get()
        manage(manager)
        // Pause through resume mimics returning from the manager, which makes the picker reload
        // its list.
        controller.pause().stop().restart().start().resume()
        // The wait ends once the listed names equal the store's, in the same order.
        Panel.waitFor("the voices reloaded") { !picker.isDestroyed && names(picker) == PcmStore.load().map { it.displayName } }
        picker.onBackPressed()
        return shadowOf(picker).resultIntent
    }

    private fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    /**
     * Depth-first search returning the first EditText in the view tree, or null if there is none.
     */
    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    /**
     * Idling after the click lets work posted by the button run before the caller asserts.
     */
    private fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun editRow(manager: VoiceManageActivity, position: Int): AlertDialog {
        manager.findViewById<RecyclerView>(R.id.voiceRv).clickRow(position)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun backTellsTheCallerOfItsVoiceRenamedOrDeletedMeanwhile() {
        // The store lists Alarm first, then Doorbell.
        val (alarm, doorbell) = PcmStore.load()
        val renamed = backAfterManaging(doorbell.fileId, "Doorbell") { manager ->
            editRow(manager, 0).apply {
                window!!.decorView.editText()!!.setText("  ")
                press(DialogInterface.BUTTON_POSITIVE)
            }
            assertEquals("a blank name is refused", manager.getString(R.string.custom_voice_name_empty), ShadowToast.getTextOfLatestToast())
            // Row 1 is Doorbell, the voice the picker was opened on; its new name comes back in
            // file_display_name.
            editRow(manager, 1).apply {
                window!!.decorView.editText()!!.setText("Front door")
                press(DialogInterface.BUTTON_POSITIVE)
            }
        }
        assertEquals("Front door", renamed!!.getStringExtra("file_display_name"))

        val deleted = backAfterManaging(alarm.fileId, "Alarm") { manager ->
            editRow(manager, 0).press(DialogInterface.BUTTON_NEUTRAL)
            assertEquals(listOf("Front door"), manager.adapter.dataList.map { it.displayName })
        }
        assertTrue(deleted!!.getBooleanExtra("file_delete", false))
    }
}
