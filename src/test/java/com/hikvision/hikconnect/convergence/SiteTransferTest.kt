/*
 * Checks how BaseSiteAuthPresenter and SiteOwnerTransferPresenter answer an installer's trust and
 * site-transfer messages, using CloudStandIn's installer service. Each test builds a message with
 * message(), which also seeds it on CloudStandIn, and calls a presenter method. It then waits
 * until both the recording Page and CloudStandIn's answer log have something. The log is read by
 * kind (authorize, consume, move) through answers(). Page records each callback as a short string,
 * so a test can assert both what the page was told and in what order. A second account is seeded
 * so sharing can be confirmed by signing in as that account at the end.
 */
package com.hikvision.hikconnect.convergence

import com.hikvision.hikconnect.TestCloud
import com.hikvision.hikconnect.TestCloud.waitUntil
import com.hikvision.hikconnect.cloud.CloudStandIn
import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.convergence.page.detail.SiteOwnerTransferPresenter
import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedCompanyInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedDevicesInfo
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.user.IAccountBiz
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasArcInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.DeviceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfig
import unnamed.AppInfoHolder
import unnamed.TransferView
import java.util.UUID

/** Answering an installer's trust and site transfer messages against the installer service. */
@RunWith(RobolectricTestRunner::class)
class SiteTransferTest {

    /**
     * A getter, so the application is looked up when a presenter is built rather than at
     * construction.
     */
    private val app get() = CustomApplication.getApplication()
    private val account = "t" + UUID.randomUUID().toString().take(8) + "@mail.example"
    /**
     * The friend's address is random like the main account's. Only this address is seeded, so it
     * is the only share target that can receive devices.
     */
    private val friend = "u" + UUID.randomUUID().toString().take(8) + "@mail.example"
    private val serial = "W" + UUID.randomUUID().toString().take(6)

    /** What the page was told, in order. */
    private class Page : TransferView {
        val told = ArrayList<String>()
        override fun showWaitingDialog() {}
        override fun dismissWaitingDialog() {}
        override fun showWaitingDialog(message: String?) {}
        override fun onRejectFailed(errorCode: Int) { told.add("refuse failed $errorCode") }
        override fun onRejected() { told.add("refused") }
        override fun onAuthorized(siteTrust: Boolean) { told.add("authorised $siteTrust") }
        // A null list would throw here, so a test expecting arcs fails loudly instead of recording
        // nothing.
        override fun showArcInfos(arcInfos: List<SaasArcInfoResp.ArcInfo>?) { told.add("arcs " + arcInfos!!.map { it.arcName }) }
        override fun showSiteInfoError() { told.add("site info error") }
        // Records only the site id and hasDevice; the ezv id and the shared info are left out.
        override fun updateSiteInfo(id: String, ezvId: String?, shared: SharedDevicesInfo?, hasDevice: Boolean) { told.add("site $id $hasDevice") }
        override fun showSiteDeviceInfo(data: SaasSiteInfoResp.Data) { told.add("devices ${data.devices!!.size}") }
        override fun showError(errorCode: Int) { told.add("error $errorCode") }
        override fun onTransferHandled(agreement: Boolean) { told.add("handled $agreement") }
        override fun onTransferAccepted() { told.add("accepted") }
        override fun onUnbindSuccess() { told.add("unbound") }
    }

    @Before
    fun signIn() {
        DeviceManager.clearCache()
        AppInfoHolder.instance.setServerAddress(CloudStandIn.start())
        AppConfig.areaId.set(49)
        // Both accounts are seeded before login, and login is for the main account, so every
        // presenter call runs as that account.
        CloudStandIn.seedAccount(friend, "secret123")
        CloudStandIn.seedAccount(account, "secret123")
        BizFactory.create(IAccountBiz::class.java).login("", account, "secret123", null)
        TestCloud.bind(serial, "IPC", "Gate", 1)
        DeviceRepository.getDeviceInfo().remote()
    }

    /**
     * The entity stores selection as an int, 1 for selected and 0 for not.
     */
    private fun policy(type: Int, selected: Boolean) = ExpPolicyEntity().apply { this.type = type; isSelected = if (selected) 1 else 0 }

    /**
     * Seeds the message on CloudStandIn under both ids before building it. The message's id is the
     * SaaS id and ezvMsgId the other id. Its one device carries policies 1 and 4 selected and 3
     * unselected.
     */
    private fun message(saasId: String, ezvId: String, status: PushStatus) = SaasMessageInfo().apply {
        CloudStandIn.addTrustMessage(account, ezvId, saasId)
        id = saasId
        ezvMsgId = ezvId
        appKey = "key-inst"
        groupId = "site1"
        pushStatus = status.type
        siteCategoryEnum = 1
        devices = mutableListOf(DevicesEntity().apply { deviceSerial = serial; expPolicy = mutableListOf(policy(1, true), policy(4, true), policy(3, false)) })
    }

    /**
     * Keeps only the logged answers for the main account whose "kind" entry matches.
     */
    private fun answers(kind: String) = CloudStandIn.siteAnswersOf(account).filter { it["kind"] == kind }

    @Test
    fun trustIsAuthorisedAfterTheDevicesAreSharedWithThePickedAccounts() {
        val page = Page()
        // The shared part adds the same device with policy 0 and company c9. Of the two accounts,
        // only the friend is marked picked.
        val info = message("s1", "e1", PushStatus.TRUST_RESOURCE).apply {
            shared = SharedDevicesInfo().apply {
                company = SharedCompanyInfo().apply { id = "c9" }
                devices = mutableListOf(DevicesEntity().apply { deviceSerial = serial; expPolicy = mutableListOf(policy(0, true)) })
            }
            batchHcAccounts = listOf(ShareAccountSelectInfo(friend, 0, true), ShareAccountSelectInfo("nobody@mail.example", 0, false))
        }
        BaseSiteAuthPresenter(page).shareSiteDevices(info, siteTrust = true, agree = true)
        // The page callback and the consume answer come from separate background steps, so the
        // wait needs both before anything is checked.
        waitUntil { page.told.isNotEmpty() && answers("consume").isNotEmpty() }
        assertEquals(listOf("authorised true"), page.told)
        val granted = answers("authorize").single()
        assertEquals("e1", granted["msgId"])
        assertEquals("v2", granted["version"])
        // The ext payload lists the message's selected policies in order, type 1 and then type 4,
        // each with timeType 0.
        assertTrue(granted["ext"]!!.contains("\"policys\":[{\"type\":1,\"timeType\":0,\"isHidePermissionApply\":false},{\"type\":4"))
        assertTrue(granted["ext"]!!.contains("\"shared\":{\"agree\":true,\"company\":{\"id\":\"c9\"}"))
        // The permissions carry the merged policies: the shared device's, then the message's.
        assertTrue(granted["authorizeInfo"]!!.contains("\"policy\":\"0,1,4\""))
        // Splitting on the device's serial field gives one piece more than the number of matches.
        // A result of 1 means the device appears once, even though it is listed in both the shared
        // part and the message.
        assertEquals(1, granted["authorizeInfo"]!!.split("\"deviceSerial\":\"$serial\"").size - 1)
        // Agreeing consumes the message with acceptance "1".
        assertEquals("1", answers("consume").single()["acceptance"])

        // A message answered once is refused a second answer, and the page says so.
        BaseSiteAuthPresenter(page).rejectSiteAuthorize("s1", "e1", "key-inst", info.devices, "site1")
        waitUntil { page.told.size == 2 }
        assertEquals("refuse failed 60021", page.told[1])

        // The friend now sees the shared device.
        BizFactory.create(IAccountBiz::class.java).login("", friend, "secret123", null)
        assertTrue(DeviceRepository.getDeviceInfo().remote()!!.any { it.deviceSerial == serial && it.shared })
    }

    @Test
    fun transferIsAcceptedRefusedOrGivenBackAndTheSiteCentresShow() {
        val page = Page()
        // Seeds the centre names that queryArcInfo reads back at the end.
        CloudStandIn.addSiteArc("site1", listOf("North ARC"))
        val transfer = SiteOwnerTransferPresenter(page, app).apply { messageInfo = message("s2", "e2", PushStatus.TRANSFER_OWNER) }
        // Accepting sends a move answer and then a consume answer, both with acceptance "1".
        transfer.acceptTransfer(true)
        waitUntil { answers("consume").isNotEmpty() }
        assertEquals("1", answers("move").single()["acceptance"])
        // The consume answer carries the SaaS id s2 rather than the ezv id, along with the site id
        // and the signed-in account's address.
        assertEquals(mapOf("kind" to "consume", "msgId" to "s2", "acceptance" to "1", "groupId" to "site1", "email" to account), answers("consume").single())

        // Refusing the authorisation of another transfer syncs the sites and consumes it refused.
        val refused = SiteOwnerTransferPresenter(page, app).apply { messageInfo = message("s3", "e3", PushStatus.TRANSFER_GROUP) }
        // The accept above told the page "handled true"; refusing this second message adds
        // "handled false".
        refused.deliverSiteAuth(false)
        waitUntil { answers("consume").size == 2 }
        assertEquals(listOf("handled true", "handled false"), page.told)
        // Only one authorize answer exists, from this refusal. Its info names type 1 with the
        // message's site.
        assertTrue(answers("authorize").single()["authorizeInfo"]!!.contains("\"type\":1,\"sites\":[{\"siteId\":\"site1\"}]"))

        // Giving a site back; then a message the cloud does not know fails.
        val unbind = SiteOwnerTransferPresenter(page, app).apply { messageInfo = message("s4", "e4", PushStatus.TRANSFER_OWNER) }
        // Unbinding consumes the message with acceptance "0" and tells the page "unbound".
        unbind.unbindSite()
        waitUntil { answers("consume").size == 3 }
        assertEquals("unbound", page.told.last())
        assertEquals("0", answers("consume").last()["acceptance"])
        // This message is built directly instead of through message(), so CloudStandIn never
        // seeded it. Delivering it ends with error 60020.
        unbind.messageInfo = SaasMessageInfo().apply { id = "s5"; ezvMsgId = "e5"; pushStatus = PushStatus.TRANSFER_OWNER.type }
        unbind.deliverSiteAuth(true)
        waitUntil { page.told.last().startsWith("error") }
        assertEquals("error 60020", page.told.last())

        unbind.queryArcInfo("site1")
        waitUntil { page.told.last().startsWith("arcs") }
        // Only the name seeded for site1 comes back.
        assertEquals("arcs [North ARC]", page.told.last())
    }
}
