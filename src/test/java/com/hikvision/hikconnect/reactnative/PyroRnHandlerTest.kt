/*
 * Drives PyroRnHandler directly with built Messages and checks how each what value settles the
 * promises in its promiseContainer. A what of 0 resolves the CONNECT promise with a JSON string
 * built from PyronixInfoManager's record for panelId, then empties the container. A what of 1
 * rejects every waiting promise with the message's obj as text. A what of 18 posts a
 * pyronixDisconnected broadcast and marks the panel not connected. All three steps share one
 * handler and the PyronixInfoManager singleton, so their order matters.
 */
package com.hikvision.hikconnect.reactnative

import android.os.Looper
import android.os.Message
import com.facebook.react.bridge.Promise
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PyronixInfoManager

@RunWith(RobolectricTestRunner::class)
class PyroRnHandlerTest {

    /**
     * Records the outcome in fields for the asserts to read; the code-and-message reject keeps
     * only the message.
     */
    private class Pending : Promise {
        var resolved: Any? = null
        var rejected: Throwable? = null
        override fun resolve(value: Any?) { resolved = value }
        override fun reject(throwable: Throwable) { rejected = throwable }
        override fun reject(code: String, message: String) { rejected = Throwable(message) }
    }

    class Page {
        val received = ArrayList<EZHybridBroadcastEvent>()

        @Subscribe
        fun onEvent(event: EZHybridBroadcastEvent) { received.add(event) }
    }

    /**
     * Calls handleMessage synchronously rather than posting through the looper, so each result can
     * be asserted at once; Message.obtain(this, ...) sets this handler as the target.
     */
    private fun PyroRnHandler.deliver(what: Int, obj: Any? = null) = handleMessage(Message.obtain(this, what, obj))

    @Test
    fun thePanelsEventsSettleThePagesPromisesAndATimeoutTellsThePages() {
        // panelId picks which PyronixInfoManager record the handler reads and updates.
        val handler = PyroRnHandler(Looper.getMainLooper()).apply { panelId = "panel-1" }
        // The map set here is what comes back under userInfo in the resolved JSON.
        PyronixInfoManager.getInstance().getPyronixInfo("panel-1").pyronixUserInfo = mapOf("name" to "ann")
        val connect = Pending()
        handler.promiseContainer[PyroRnHandler.CONNECT] = connect
        handler.deliver(0)
        val state = JSONObject(connect.resolved as String)
        assertEquals("ann", state.getJSONObject("userInfo").getString("name"))
        // No areas were set for this panel, so areasInfo is present as an empty array.
        assertEquals(0, state.getJSONArray("areasInfo").length())
        // The settled promise is removed, so a later connect message cannot resolve it a second
        // time.
        assertTrue(handler.promiseContainer.isEmpty())

        val pwd = Pending()
        val again = Pending()
        handler.promiseContainer[PyroRnHandler.GET_PWD] = pwd
        handler.promiseContainer[PyroRnHandler.CONNECT] = again
        handler.deliver(1, "refused")
        // Both promises carry the same text, showing that what 1 reaches every key and not only
        // CONNECT.
        assertEquals(listOf("refused", "refused"), listOf(pwd.rejected?.message, again.rejected?.message))

        // Marking the panel connected first lets the assertFalse below prove that the handler
        // cleared the flag.
        PyronixInfoManager.getInstance().updateState("panel-1", true)
        val page = Page()
        EventBus.getDefault().register(page)
        handler.deliver(18)
        EventBus.getDefault().unregister(page)
        assertEquals("pyronixDisconnected", page.received.single().name)
        assertFalse(PyronixInfoManager.getInstance().getPyronixInfo("panel-1").connected)
    }
}
