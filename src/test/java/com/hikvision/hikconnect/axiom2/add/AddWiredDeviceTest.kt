/*
 * Drives the add-wired-device flow end to end on a panel opened by Panel.open, which must run
 * first because it sets the session's device and clears the ISAPI cache. A bare activity starts
 * AddWiredDeviceActivity through its launch helper, and the real page is built from the intent
 * that launch leaves behind. A channel is then picked in ChannelListActivity. Adding leads to
 * ZonesListActivity, whose add button writes the zone. The panel's wired-device configuration is
 * read back to check it, and a second zone page built from the same intent checks the refusal.
 */
package com.hikvision.hikconnect.axiom2.add

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.ChannelListActivity
import com.hikvision.hikconnect.axiom2.add.device.ZonesListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.R

/** A wired zone added on a free channel of a wired module; a taken channel is refused. */
@RunWith(RobolectricTestRunner::class)
class AddWiredDeviceTest {

    /**
     * Depth-first search for the first TextView whose text equals text exactly, visiting children
     * in index order; returns null when none matches, so a caller's !! fails the test if the label
     * is absent.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun zoneIsAddedOnThePickedChannelAndATakenChannelIsRefused() {
        val serial = Panel.open()
        // Serves only as the context that launch starts from; its next started intent is what the
        // real page is built with.
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AddWiredDeviceActivity.launch(context, "localWired", 1)
        val intent = shadowOf(context).nextStartedActivity
        val add = Robolectric.buildActivity(AddWiredDeviceActivity::class.java, intent).setup().get()
        val channel = add.findViewById<TextView>(R.id.tv_channel)
        // The channel row turning visible marks the page as loaded, since it is hidden until the
        // device type is known.
        Panel.waitFor("zone offered, a channel asked") { add.findViewById<View>(R.id.ly_channel).visibility == View.VISIBLE }
        assertEquals("Zone", add.findViewById<TextView>(R.id.tv_device_type).text.toString())

        // Without a channel the add is refused; the channel row opens the module's free channels.
        add.findViewById<View>(R.id.btn_add).performClick()
        // The first add must only toast and start nothing; otherwise the started intent read on
        // the next lines would be the wrong one.
        assertEquals(add.getString(R.string.ax2_select_channel_tips_toast), ShadowToast.getTextOfLatestToast())
        add.findViewById<View>(R.id.ly_channel).performClick()
        val channels = Robolectric.buildActivity(ChannelListActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        // Finds the channel labelled "3" by its text and clicks it, which must hand that value
        // back to the add page's channel field.
        find(channels.window.decorView, "3")!!.performClick()
        assertEquals("3", channel.text.toString())

        add.findViewById<View>(R.id.btn_add).performClick()
        val zoneIntent = shadowOf(add).nextStartedActivity
        // A chosen channel makes add open the zone page rather than write; the write happens from
        // that page's add button.
        assertEquals(ZonesListActivity::class.java.name, zoneIntent.component!!.className)
        val zone = Robolectric.buildActivity(ZonesListActivity::class.java, zoneIntent).setup().get()
        zone.addButton.performClick()
        Panel.waitFor("added") { zone.isFinishing }
        assertTrue(Panel.get(serial, "/ISAPI/SecurityCP/Configuration/wiredDevice?format=json").contains("\"zoneChannelID\":3"))

        // A second page built from the same intent repeats the same request for channel 3, which
        // the panel now holds, so a toast is expected and the page must stay open.
        val again = Robolectric.buildActivity(ZonesListActivity::class.java, zoneIntent).setup().get()
        again.addButton.performClick()
        Panel.waitFor("refused") { ShadowToast.getTextOfLatestToast() == "channel already used" }
        assertFalse(again.isFinishing)
    }
}
