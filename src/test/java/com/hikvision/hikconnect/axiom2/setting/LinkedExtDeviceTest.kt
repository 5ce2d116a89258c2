/*
 * Checks the page that links an area to external devices, which it reads from and writes to the
 * panel's exDevice linkList path. Opened for area 1, the page shows only devices whose subSysId
 * contains 1. In edit mode it lists every device, and clicking a row toggles that device's link to
 * the area. Saving writes the list back and returns to the linked view, while a refused load
 * offers a reload.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppSession
import unnamed.AxiomResourceIds
import unnamed.AxiomViewIds

/** An area's links to keypads, sirens, card readers and outputs are edited and stored. */
@RunWith(RobolectricTestRunner::class)
class LinkedExtDeviceTest {

    /**
     * The seeded subSysId lists are matched against area id 1.
     */
    private fun open() = Robolectric.buildActivity(LinkedExtDeviceActivity::class.java,
        Intent().putExtra("com.hikvision.hikconnect.EXTRA_ID", 1)).setup().get()

    /**
     * The list is measured and laid out on every call, so holders match the adapter's current rows
     * after a mode change.
     */
    private fun list(activity: Activity): RecyclerView = activity.findViewById<RecyclerView>(AxiomViewIds.extDeviceRv).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1000, 2000)
    }

    /**
     * Keypad 1 is linked to area 2, Siren 1 to area 1 and Reader 2 to no area, so area 1 starts
     * with one linked device.
     */
    private fun seed(serial: String) = Panel.seed(serial, "/ISAPI/SecurityCP/Configuration/exDevice/linkList?format=json",
        """{"ExDevList":[{"type":"keypad","id":1,"name":"Keypad 1","subSysId":[2]},{"type":"siren","id":1,"name":"Siren 1","subSysId":[1]},""" +
            """{"type":"cardReader","id":2,"name":"Reader 2","subSysId":[]}]}""")

    @Test
    fun aLinkAddedInTheEditIsStoredAndReadBack() {
        val serial = Panel.open()
        seed(serial)
        var activity = open()
        Panel.waitFor("linked devices") { list(activity).adapter?.itemCount == 1 }

        activity.findViewById<View>(AxiomResourceIds.title_edit).performClick()
        // Edit mode lists all three devices, and save stays disabled until a link changes.
        assertEquals(3, list(activity).adapter!!.itemCount)
        val save = activity.findViewById<View>(AxiomResourceIds.title_save)
        assertFalse(save.isEnabled)
        // Row 0 is Keypad 1. Linking it to area 1 turns its subSysId from [2] into [1,2] and
        // raises the linked count to 2.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(save.isEnabled)
        save.performClick()
        Panel.waitFor("stored") { list(activity).adapter?.itemCount == 2 && activity.findViewById<View>(AxiomResourceIds.title_edit) != null }
        assertTrue(Panel.get(serial, "/ISAPI/SecurityCP/Configuration/exDevice/linkList?format=json")
            .contains(""""name":"Keypad 1","subSysId":[1,2]"""))
        activity.onBackPressed()
        // Leaving after a save reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        activity = open()
        Panel.waitFor("read back") { list(activity).adapter?.itemCount == 2 }
    }

    @Test
    fun backInTheEditDropsTheTogglesAndARefusedListOffersAReload() {
        val serial = Panel.open()
        seed(serial)
        val activity = open()
        Panel.waitFor("linked devices") { list(activity).adapter?.itemCount == 1 }
        activity.findViewById<View>(AxiomResourceIds.title_edit).performClick()
        // Row 1, Siren 1, is toggled, but back leaves edit mode without saving.
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("the siren's link stays", 1, list(activity).adapter!!.itemCount)

        AppSession.getInstance().deviceId = "NOT-MINE"
        val refused = open()
        Panel.waitFor("reload offered") { refused.findViewById<View>(AxiomViewIds.tv_reload).visibility == View.VISIBLE }
    }
}
