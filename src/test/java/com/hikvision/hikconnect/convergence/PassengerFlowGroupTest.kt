/*
 * Exercises passenger flow under Robolectric against CloudStandIn, after a fresh account signs in
 * before each test. The group list page is opened through FlowGroupArouterService. The group and
 * temperature filter presenters report to a FilterView that records what it is told. The real-time
 * display presenter is fed by the FlowDeviceConnectInteractor singleton. Groups and temperature
 * services are seeded on CloudStandIn before a page or presenter asks for them. The list page
 * loads in the background, so its checks poll with waitUntil until the rows or a toast appear.
 */
package com.hikvision.hikconnect.convergence

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitUntil
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.flow.control.connect.interactor.FlowDeviceConnectInteractor
import com.hikvision.hikconnect.flow.control.filter.FilterContract
import com.hikvision.hikconnect.flow.control.filter.FlowFilterPresenter
import com.hikvision.hikconnect.flow.control.filter.TempFilterPresenter
import com.hikvision.hikconnect.flow.control.filter.model.FilterItemInfo
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupDeviceChannelEntity
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupDeviceEntity
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupEntity
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.flow.control.realtime.presenter.FlowRealTimeDisplayPresenter
import com.hikvision.hikconnect.flow.control.report.PassengerFlowActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.sdk.arouter.FlowGroupArouterService
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.R
import unnamed.RealTimeDisplayView
import unnamed.UserManager
import java.util.UUID

/** Passenger flow: the groups of the account's sites, their filters and the real-time display. */
@RunWith(RobolectricTestRunner::class)
class PassengerFlowGroupTest {

    /**
     * A getter, so the application is looked up when it is used rather than when the test class is
     * constructed.
     */
    private val app get() = CustomApplication.getApplication()
    private val account = "f" + UUID.randomUUID().toString().take(8) + "@mail.example"

    @Before
    fun pointAtStandIn() {
        DeviceManager.clearCache()
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        AppConfig.areaId.set(49)
        CloudStandIn.seedAccount(account, "secret123")
        BizFactory.create(IAccountBiz::class.java).login("", account, "secret123", null)
    }

    /**
     * Forces a measure and layout so the rows exist as child views. Every attached child is cast
     * to TextView, so a row of any other view type throws ClassCastException.
     */
    private fun RecyclerView.texts(): List<TextView> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) as TextView }
    }

    /**
     * The list sits inside PullToRefreshRecyclerView; refreshableView is the inner RecyclerView,
     * and !! fails the test at once if it is missing.
     */
    private fun Activity.groupList(): RecyclerView = findViewById<PullToRefreshRecyclerView>(R.id.flow_group_list_rv).refreshableView!!

    /**
     * The caller activity exists only to receive the startActivity call that openFlowGroup makes.
     * The intent it recorded is then used to build the real FlowGroupListActivity.
     */
    private fun openGroups(): FlowGroupListActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(FlowGroupArouterService::class.java).openFlowGroup(caller, 0, "", "", "", false, false)
        return Robolectric.buildActivity(FlowGroupListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun groupsOpenFromTheFlowServiceWithTheirReportAndOpenTheAlarms() {
        // Shop holds 12 people against a threshold of 10, so it is over. Atrium holds 3 against
        // 50, so it is under.
        CloudStandIn.addFlowGroup(account, mapOf("groupId" to "g1", "groupName" to "Shop", "currentNum" to 12, "threshold" to 10))
        CloudStandIn.addFlowGroup(account, mapOf("groupId" to "g2", "groupName" to "Atrium", "currentNum" to 3, "threshold" to 50))
        val page = openGroups()
        val list = page.groupList()
        // Rows can be bound before their text is loaded. The wait needs all three rows (a summary
        // plus one per group) and a non-empty summary.
        waitUntil { list.texts().size == 3 && list.texts()[0].text.isNotEmpty() }
        val rows = list.texts()
        // The summary adds the groups' counts, 12 + 3 = 15. Atrium is listed before Shop even
        // though Shop was added first.
        assertEquals(listOf("15 people on site in 2 groups", "Atrium: 3 (alert at 50)", "Shop: 12 (alert at 10)"), rows.map { it.text.toString() })
        assertEquals(app.getColor(R.color.flow_group_over), rows[2].currentTextColor)
        assertEquals(app.getColor(R.color.flow_group_normal), rows[1].currentTextColor)
        // Clicking Shop's row starts PassengerFlowActivity from the list page.
        rows[2].performClick()
        assertEquals(PassengerFlowActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // The group filter lists the loaded groups with the picked one marked.
        val filter = FilterView()
        // With g2 requested, only Atrium is marked selected. The filter keeps the order the groups
        // were added (Shop, then Atrium), not the list page's order.
        FlowFilterPresenter(filter).loadFilterItems("g2")
        assertEquals(listOf("Shop" to false, "Atrium" to true), filter.items.map { it.name to it.selected })
        assertEquals(R.string.device_group_square, filter.title)
        assertTrue(!filter.icons)
    }

    /**
     * Keeps only the latest items, the title resource and whether icons were asked for; the dialog
     * calls do nothing.
     */
    private class FilterView : FilterContract.View {
        var items: List<FilterItemInfo> = emptyList()
        var title = 0
        var icons = false
        override fun initFilterView() {}
        override fun setFilterTitle(titleRes: Int) { title = titleRes }
        override fun showFilterItems(items: MutableList<FilterItemInfo>) { this.items = items }
        override fun showItemIcons() { icons = true }
        override fun showWaitingDialog() {}
        override fun dismissWaitingDialog() {}
    }


    @Test
    fun temperatureFilterListsOnlyTheDevicesWithTheServiceAndGroupsFailWhenSignedOut() {
        // Binds two IPC devices and one NVR, each with a fresh serial. The NVR is bound with 4,
        // the cameras with 1.
        val serials = listOf("IPC", "NVR", "IPC").map { kind ->
            ("T" + UUID.randomUUID().toString().take(6)).also {
                TestCloud.bind(it, kind, "Dev $it", if (kind == "NVR") 4 else 1)
            }
        }
        // Only the first IPC and the NVR get the temperature service, so the second IPC has to be
        // left out of the filter.
        CloudStandIn.openTempService(serials[0])
        CloudStandIn.openTempService(serials[1])
        DeviceRepository.getDeviceInfo().remote()
        val view = FilterView()
        // The device list is fetched first so the presenter can see the bound devices; serials[1],
        // the NVR, is the preselected one.
        TempFilterPresenter(view).loadFilterItems(serials[1])
        assertTrue(view.icons)
        assertEquals(mapOf(serials[0] to false, serials[1] to true), view.items.associate { it.id to it.selected })
        // Each item's icon follows its device kind: the IPC drawable for the camera and the NVR
        // drawable for the recorder.
        assertEquals(mapOf(serials[0] to R.drawable.new_home_ipc, serials[1] to R.drawable.new_home_nvr), view.items.associate { it.id to it.iconRes })

        // Signed out, the installer service refuses the groups and the page says so.
        UserManager.sessionId = ""
        // Clears earlier toasts so the wait below is met only by the toast this page raises.
        ShadowToast.reset()
        val page = openGroups()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast carries the service's error code.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("LAP000401"))
        // A failed load leaves the adapter with no items.
        assertEquals(0, page.groupList().adapter!!.itemCount)
    }

    @Test
    fun realTimeDisplayFollowsTheLinkAndCountsThePeopleInWhileShown() {
        // states records every connection state the presenter passes on, in order. count starts at
        // -1, so it shows whether showGroupCount was ever called.
        val states = ArrayList<Int>()
        var count = -1
        val view = object : RealTimeDisplayView {
            override fun updateConnectState(state: Int) { states.add(state) }
            override fun showGroupCount(count2: Int) { count = count2 }
            override fun showWaitingDialog() {}
            override fun dismissWaitingDialog() {}
        }
        // The interactor is a process-wide instance. The test sets its state and pushes channel
        // counts into it directly, as the device link would.
        val link = FlowDeviceConnectInteractor.instance
        val presenter = FlowRealTimeDisplayPresenter(view)
        // Offset 2 plus one device, PC1. Channel 1 has no counts yet; channel 2 has 4 in and 1
        // out.
        presenter.groupEntity = FlowGroupEntity().apply {
            offset = 2
            deviceList = arrayListOf(FlowGroupDeviceEntity().apply {
                deviceSerial = "PC1"
                channelList = arrayListOf(FlowGroupDeviceChannelEntity().apply { channelNo = 1 }, FlowGroupDeviceChannelEntity().apply { channelNo = 2; enter = 4; exit = 1 })
            })
        }
        // Resuming attaches the presenter to the link, and it reports the link's current state
        // (DISCONNECTED) straight away.
        presenter.onResume()
        link.connectState = FlowDeviceConnectInteractor.CONNECTED
        // After the update the group total is offset + (in − out) over the channels: 2 + (10 − 3)
        // + (4 − 1) = 12. The presenter shows this total and also stores it in
        // groupEntity.currentNum.
        link.onChannelCount("PC1", FlowGroupDeviceChannelEntity().apply { channelNo = 1; enter = 10; exit = 3 })
        assertEquals(listOf(FlowDeviceConnectInteractor.DISCONNECTED, FlowDeviceConnectInteractor.CONNECTED), states)
        assertEquals(12, count)
        assertEquals(12, presenter.groupEntity!!.currentNum)

        // Stopped, the display hears nothing more; destroyed, the link drops.
        presenter.onStop()
        link.onChannelCount("PC1", FlowGroupDeviceChannelEntity().apply { channelNo = 1; enter = 20 })
        link.connectState = FlowDeviceConnectInteractor.CONNECTING
        assertEquals(12, count)
        assertEquals(2, states.size)
        // Destroying the presenter sets the shared link back to DISCONNECTED.
        presenter.onDestroy()
        assertEquals(FlowDeviceConnectInteractor.DISCONNECTED, link.connectState)
    }
}
