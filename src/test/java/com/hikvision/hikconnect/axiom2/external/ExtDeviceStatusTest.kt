package com.hikvision.hikconnect.axiom2.external

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.Panel
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppSession
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds

/** An external device's status page, as the AX PRO home's device row opens it. */
@RunWith(RobolectricTestRunner::class)
class ExtDeviceStatusTest {

    private val statusPath = "/ISAPI/SecurityCP/status/exDevStatus"
    private val keypads = """{"AlarmHostStatus":{"ExDevStatus":{"KeypadList":[
        {"Keypad":{"id":3,"seq":"K3","status":"normal","signal":80,"tamperEvident":true}},
        {"Keypad":{"id":4,"seq":"K4","status":"normal","signal":20,"tamperEvident":false}}]}}}"""

    /** As Panel.waitFor, with the main looper's clock moving on (the pull-to-refresh scrolls before it loads). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("never: $what")
    }

    private val opened = mutableListOf<ActivityController<ExtDeviceStatusActivity>>()

    /** The pages are left, as the user does: a load still under way ends with them. */
    @After
    fun leave() = opened.forEach { it.pause().stop().destroy() }

    private fun keypad(id: Int) = DeviceInfo().apply {
        this.id = id
        name = "Hall keypad"
        typeEnum = ExtDevType.KeyPad
        model = "DS-PK1-E-WE"
    }

    private fun open(device: Any?): ExtDeviceStatusActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExtDeviceStatusActivity::class.java)
        if (device != null) intent.putExtra("intent_external_device_info", device as java.io.Serializable)
        val page = Robolectric.buildActivity(ExtDeviceStatusActivity::class.java, intent).setup().also { opened.add(it) }.get()
        // The page starts refreshing; the list's refresh fires once its header has scrolled into view,
        // which a header without height (as laid out here) never does: the pull is made by hand.
        if (!page.isFinishing) page.findViewById<com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView>(AxiomViewIds.settingRv).callOnRefresh()
        return page
    }

    private fun rows(page: ExtDeviceStatusActivity) = page.mPresenter.buildStatusList(ExtDevType.KeyPad)
        .associate { page.getString(it.nameResId) to it.value }

    @Test
    fun keypadStatusIsSearchedByItsIdAndTheTitleButtonOpensItsSettings() {
        val serial = Panel.open()
        Panel.seed(serial, "$statusPath?format=json", keypads)
        val page = open(keypad(3))
        waitFor("keypad 3's status shown") { page.mPresenter.statusInfo?.seq == "K3" }
        val shown = rows(page)
        assertEquals("80", shown[page.getString(AxiomStrings.ax2_status_signal)])
        assertEquals(page.getString(AxiomStrings.ax2_status_tampered), shown[page.getString(AxiomStrings.ax2_status_tamper)])
        val list = page.findViewById<com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView>(AxiomViewIds.settingRv)
        assertEquals(shown.size, (list.refreshableView!!.adapter as unnamed.ExtStatusAdapter).data.size)

        page.findViewById<View>(AxiomResourceIds.title_setting).performClick()
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(KeyPadSettingActivity::class.java.name, settings.component?.className)
        assertEquals(3, settings.getSerializableExtra("keypad_id_key"))
        assertEquals("K3", settings.getStringExtra("seq_key"))
        assertEquals("Hall keypad", settings.getStringExtra("dev_name_key"))

        // An answer that also holds a transmitter numbered 3 (as an unfiltered search gives).
        val answer = Gson().fromJson(keypads.replace("\"KeypadList\"",
            "\"TransmitterList\":[{\"Transmitter\":{\"id\":3,\"seq\":\"T3\",\"signal\":10}}],\"KeypadList\""), AlarmHostStatusResp::class.java)
        unnamed.ExtStatusCallback(page.mPresenter, ExtDevType.KeyPad, 3, page).onNext(answer)
        assertEquals("K3", page.mPresenter.statusInfo?.seq)
        assertEquals(80, page.mPresenter.statusInfo?.signal)
    }

    @Test
    fun pushedStatusOfThisPanelUpdatesTheRowsAndRefusalsOrBadExtrasAreHandled() {
        val serial = Panel.open()
        Panel.seed(serial, "$statusPath?format=json", keypads)
        val page = open(keypad(4))
        waitFor("keypad 4's status shown") { page.mPresenter.statusInfo?.seq == "K4" }

        // A pushed host status: another panel's is ignored, this panel's updates keypad 4.
        val pushed = Gson().fromJson(keypads.replace("\"signal\":20", "\"signal\":55"), AlarmHostStatusResp::class.java)
        EventBus.getDefault().post(RefreshAlarmHostStatusEvent("other", pushed))
        assertEquals(20, page.mPresenter.statusInfo?.signal)
        EventBus.getDefault().post(RefreshAlarmHostStatusEvent(serial, pushed))
        assertEquals(55, page.mPresenter.statusInfo?.signal)

        // A panel that refuses the search: the retry shows instead of the list.
        AppSession.getInstance().deviceId = "unbound"
        val refused = open(keypad(3))
        waitFor("the retry shown") { refused.findViewById<View>(AxiomViewIds.errorRetryLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, refused.findViewById<View>(AxiomViewIds.settingRv).visibility)

        // Without a device the page closes.
        assertTrue(open(null).isFinishing)
    }
}
