/*
 * Checks the panel service, found through ARouter, from both of its sides. gotoVerifyUserPage must
 * start PreloadHCReactActivity with the biz, entry, uuid and username extras.
 * sendDisconnectedNotification must post one EZHybridBroadcastEvent on the default EventBus. The
 * Page subscriber is registered only around that send, so its list holds only what the send
 * posted; the event's data is a JSON string.
 */
package com.hikvision.hikconnect.pyronix

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.pyronix.arouter.PyronixReactService
import com.hikvision.hikconnect.reactnative.ReactNativeConst
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PyronixReactServiceTest {

    /** What the React Native page hears. */
    class Page {
        val received = ArrayList<EZHybridBroadcastEvent>()

        @Subscribe
        fun onEvent(event: EZHybridBroadcastEvent) {
            received.add(event)
        }
    }

    @Test
    fun panelServiceOpensItsPagesAndTellsThemOfTheConnection() {
        // Found by its interface, as the panel's connection handler finds it.
        val service = ARouter.getInstance().navigation(PyronixReactService::class.java)
        // A Robolectric activity taken through setup is a real Context, and its shadow records
        // every intent started from it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        service.gotoVerifyUserPage(caller, "panel-1", "ann")
        // This pops the intent the service started from the caller; if nothing was started it is
        // null and component!! throws.
        val page = shadowOf(caller).nextStartedActivity
        assertEquals(PreloadHCReactActivity::class.java.name, page.component!!.className)
        assertEquals(listOf("pyronix", "verifyUser", "panel-1", "ann"),
            listOf(page.getStringExtra(ReactNativeConst.BIZ), page.getStringExtra(ReactNativeConst.ENTRY), page.getStringExtra("uuid"), page.getStringExtra("username")))

        val rn = Page()
        EventBus.getDefault().register(rn)
        service.sendDisconnectedNotification("timeout")
        // Unregistering before the asserts keeps events posted later, in other tests, out of this
        // list.
        EventBus.getDefault().unregister(rn)
        val received = rn.received
        // single() throws on zero or several events, so this also proves the send broadcasts
        // nothing else.
        assertEquals("pyronixDisconnected", received.single().name)
        // The reason passed to sendDisconnectedNotification comes back as the id field of the JSON
        // data.
        assertEquals("timeout", JSONObject(received.single().data as String).getString("id"))
    }
}
