package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.extdev.extset.extmod.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.ExtDevChangedEvent
import unnamed.OnSaveClickListener

/** Jobs 2-6: the devices behind a module, a transmitter's settings, a repeater's pairing and forwarding, an extension module. */
@RunWith(RobolectricTestRunner::class)
class ExtDevTest {

    /** The screen the pages are started from. */
    private val context by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val config = "/ISAPI/SecurityCP/Configuration/"

    private fun field(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
        else -> null
    }

    private inline fun <reified T : Activity> started(): T =
        Robolectric.buildActivity(T::class.java, shadowOf(context).nextStartedActivity).setup().get()

    @Test
    fun devicesOfAModuleAreListedAnOutputSwitchesAndAnAddedZoneShows() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/status/zones?format=json",
            """{"ZoneList":[{"Zone":{"id":1,"zoneName":"Door","status":"normal"}},{"Zone":{"id":2,"zoneName":"Hall","status":"normal"}}]}""")
        Panel.seed(serial, "/ISAPI/SecurityCP/status/outputStatus?format=json", """{"OutputList":[{"Output":{"id":5,"name":"Gate","status":"close"}}]}""")
        WiredExtDevActivity.start(context, 1, arrayListOf(1), arrayListOf(5), "localWired")
        val list = started<WiredExtDevActivity>()
        Panel.waitFor("zone and output listed") { list.presenter.deviceList.map { it.name } == listOf("Door", "Gate") }

        // The switch of the second row opens output 5 (its id, not its row).
        list.onOutputSwitch(1, true)
        Panel.waitFor("opened") { list.presenter.deviceList[1].outputStatus == "open" }
        assertTrue(Panel.get(serial, "/ISAPI/SecurityCP/control/outputs/5?format=json").contains("\"sch\":\"open\""))

        EventBus.getDefault().post(ExtDevChangedEvent(1, "zone", 2))
        Panel.waitFor("added zone shown") { list.presenter.deviceList.map { it.name } == listOf("Door", "Hall", "Gate") }
    }

    @Test
    fun transmitterIsRenamedOnThePanelAndABlankNameIsRefused() {
        val serial = Panel.open()
        Panel.seed(serial, config + "transmitter/1?format=json",
            """{"id":1,"name":"Tx hall","seq":"S123","supportLinkageSubSystemList":[1,2],"linkageSubSystem":[1],"heartBeatInterval":60}""")
        TransmitterMultiSettingActivity.start(1, context, "DS-PM1-I1-WE", "Tx", "S123", signal = null)
        val tx = started<TransmitterMultiSettingActivity>()
        val name = tx.findViewById<TextView>(AxiomViewIds.tv_name)
        Panel.waitFor("read") { name.text.toString() == "Tx hall" }
        assertEquals("1min", tx.findViewById<ArrowItemLayout>(AxiomViewIds.heart_beat_range_item).content)
        assertEquals(View.VISIBLE, tx.findViewById<View>(AxiomViewIds.signal_test).visibility)
        assertEquals(View.VISIBLE, tx.findViewById<View>(AxiomViewIds.user_guide).visibility)

        name.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = field(dialog.window!!.decorView)!!
        field.setText(" ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(tx.getString(AxiomStrings.kErrorDeviceNameNull), ShadowToast.getTextOfLatestToast())
        field.setText("Tx porch")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        Panel.waitFor("renamed") { name.text.toString() == "Tx porch" }
        assertTrue(Panel.get(serial, config + "transmitter/1?format=json").contains("\"name\":\"Tx porch\""))
    }

    @Test
    fun transmittersAreasAreAllTickedBySelectAllAndSaved() {
        val serial = Panel.open()
        Panel.seed(serial, config + "transmitter/2?format=json",
            """{"id":2,"name":"Tx","supportLinkageSubSystemList":[1,2,3,4],"linkageSubSystem":[2]}""")
        TransmitterMultiSettingActivity.start(2, context, null, "Tx", null, signal = null)
        val tx = started<TransmitterMultiSettingActivity>()
        val areas = tx.findViewById<ArrowItemLayout>(AxiomViewIds.sub_system_item)
        // The answer is kept before the row shows it: wait for the row.
        Panel.waitFor("read") { tx.mPresenter.resp != null && areas.content == tx.getString(AxiomStrings.subsystem_name_format, 2) }

        areas.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val boxes = generateSequence(listOf<View>(dialog.window!!.decorView)) { level ->
            level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<android.widget.CheckBox>().toList()
        assertEquals(5, boxes.size)
        boxes[0].performClick()
        assertTrue("select all ticks every area", boxes.all { it.isChecked })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        Panel.waitFor("saved") { areas.content == tx.getString(AxiomStrings.axiom_AllPartition) }
        assertTrue(Panel.get(serial, config + "transmitter/2?format=json").contains("\"linkageSubSystem\":[1,2,3,4]"))
    }

    @Test
    fun repeatersPairedDevicesAreListedAndManualForwardingOpensForIt() {
        val serial = Panel.open()
        Panel.seed(serial, "/ISAPI/SecurityCP/status/repeatersMatch?format=json",
            """{"RepeatersMatchProgress":{"MatchList":[{"id":7,"List":[{"id":3,"name":"Door","model":"DS-PDEBP1-EG2-WE"}]}]}}""")
        val activity = Robolectric.buildActivity(RepeaterMatchedDeviceActivity::class.java, Intent(context, RepeaterMatchedDeviceActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 7).putExtra("support_manual_key", true)).setup().get()
        val list = activity.findViewById<RecyclerView>(AxiomViewIds.rv_device)
        Panel.waitFor("paired device listed") { list.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, list.visibility)
        activity.findViewById<View>(unnamed.R.id.ibtn_manual).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RepeaterManualMatchActivity::class.java.name, next.component!!.className)
        assertEquals(7, next.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 0))
    }

    @Test
    fun manualForwardingKeepsToTheReceiverLimitAndIsSaved() {
        val serial = Panel.open()
        Panel.seed(serial, config + "repeaterManualForward/search?format=json", """{"AlreadyForwardModuleList":[],"SupportForwardModuleList":[{"repeaterID":7,"List":[""" +
            (1..3).joinToString(",") { """{"moduleID":$it,"moduleType":"zone","moduleName":"RX$it","moduleProtocolType":"RX"}""" } + "]}]}")
        val activity = Robolectric.buildActivity(RepeaterManualMatchActivity::class.java, Intent(context, RepeaterManualMatchActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", 7)).setup().get()
        Panel.waitFor("devices offered") { activity.presenter.filterDeviceList.size == 3 }
        activity.onItemClick(0)
        activity.onItemClick(1)
        activity.onItemClick(2)
        assertFalse("a third receiver is over the limit of 2", activity.presenter.filterDeviceList[2].checked)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)

        OnSaveClickListener(activity, 8).onClick(null)
        Panel.waitFor("saved") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = Panel.get(serial, config + "repeaterManualForward/search?format=json").substringBefore("SupportForwardModuleList")
        assertTrue(saved.contains("\"moduleID\":1") && saved.contains("\"moduleID\":2") && !saved.contains("\"moduleID\":3"))
    }

    @Test
    fun extensionModuleShowsItsSettingsSwitchesAuxPowerAndAMissingOneShowsTheFailure() {
        val serial = Panel.open()
        Panel.seed(serial, config + "extensionModule/4?format=json",
            """{"id":4,"name":"Ext A","model":"DS-PM1-I8-W","AUXPowerEnabled":false,"supportLinkageSubSystemList":[1,2,3,4],"linkageSubSystem":[1,2,3,4]}""")
        val module = Robolectric.buildActivity(ExtensionSettingActivity::class.java, Intent(context, ExtensionSettingActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_ID", 4)).setup().get()
        Panel.waitFor("read") { module.findViewById<TextView>(AxiomViewIds.tv_name).text.toString() == "Ext A" }
        assertEquals(module.getString(AxiomStrings.axiom_AllPartition), module.findViewById<ArrowItemLayout>(AxiomViewIds.subsystemAil).content)
        assertEquals(View.VISIBLE, module.findViewById<View>(AxiomViewIds.btn_del).visibility)

        module.findViewById<SwitchItemLayout>(AxiomViewIds.auxPowerSil).switchView.performClick()
        Panel.waitFor("AUX power on") { module.presenter.moduleResp?.aUXPowerEnabled == true }
        assertTrue(Panel.get(serial, config + "extensionModule/4?format=json").contains("\"AUXPowerEnabled\":true"))

        val missing = Robolectric.buildActivity(ExtensionSettingActivity::class.java, Intent(context, ExtensionSettingActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_ID", 9)).setup().get()
        Panel.waitFor("the failure shown") { ShadowToast.getTextOfLatestToast()?.startsWith("Request failed") == true }
        assertEquals("", missing.findViewById<TextView>(AxiomViewIds.tv_name).text.toString())
    }
}
