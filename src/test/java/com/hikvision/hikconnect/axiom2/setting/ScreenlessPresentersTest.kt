/*
 * Checks HttpHostNotificationPresenter without a real screen. Host is a bare activity that
 * records, for each showNotificationList call, the entry types of the list it is given.
 */
package com.hikvision.hikconnect.axiom2.setting

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationContract
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.model.HttpHostNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppSession

/** The presenters that have no screen yet; the HTTP host list's entry mode is the one with a rule. */
@RunWith(RobolectricTestRunner::class)
class ScreenlessPresentersTest {

    class Host : BaseActivity(), HttpHostNotificationContract.View2 {
        val shown = ArrayList<List<AddTypeEnum>>()
        override fun showNotificationList(notifications: List<HttpHostNotification>) {
            shown.add(notifications.map { it.addType })
        }
    }

    @Test
    fun changingAHostsEntryModeRedrawsTheList() {
        AppSession.getInstance().deviceId = "Q0001"
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The session device id is set before the presenter is built, and the assertion below
        // shows the presenter takes its deviceId from there.
        val presenter = HttpHostNotificationPresenter(host, host)
        assertEquals("Q0001", presenter.deviceId)
        presenter.notifications.add(HttpHostNotification(HttpHostNotificationResp()))
        presenter.notifications.add(HttpHostNotification(HttpHostNotificationResp()))
        // Both entries built from empty responses start as IP, as the expected list shows.
        // Updating index 1 to DOMAIN must redraw exactly once, which gives [[IP, DOMAIN]].
        presenter.updateAddType(1, AddTypeEnum.DOMAIN)
        assertEquals(listOf(listOf(AddTypeEnum.IP, AddTypeEnum.DOMAIN)), host.shown)
    }
}
