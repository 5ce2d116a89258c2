/*
 * Turns the panel service's calls into page opens and notices. Opening a page starts
 * PreloadHCReactActivity with biz "pyronix", an entry name and the panel's uuid. A notice posts an
 * EZHybridBroadcastEvent on the default EventBus with the event name and a JSON string that holds
 * the panel id. An open PreloadHCReactActivity receives that event and emits it to its JavaScript
 * side under the same name.
 */
package com.hikvision.hikconnect.pyronix.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.main.CustomApplication
import com.hikvision.hikconnect.pyronix.bean.PyronixInfo
import com.hikvision.hikconnect.reactnative.ReactNativeConst
import com.hikvision.hikconnect.reactnative.activity.PreloadHCReactActivity
import com.hikvision.hikconnect.utils.JsonUtils
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The Pyronix panel's React Native pages (biz "pyronix") and the notices its connection sends
 * them (PyroRnHandler): each notice is a broadcast to the JavaScript side.
 */
@Route(path = "/pyronix/react/service")
class PyronixReactServiceImpl : PyronixReactService {

    /**
     * Nothing to set up.
     */
    override fun init(context: Context?) {}

    override fun gotoPyronixSettingPage(context: Context?, uuid: String) = open(context, "setting", uuid, null)

    override fun gotoVerifyUserPage(context: Context?, uuid: String, username: String) = open(context, "verifyUser", uuid, username)

    override fun sendDisconnectedNotification(id: String) = broadcast(DISCONNECTED, JSONObject().put(ID, id))

    override fun sendFaultedNotification(id: String) = broadcast(FAULTED, JSONObject().put(ID, id))

    /**
     * The info is turned into JSON first and the id is put in afterwards, so it replaces any "id"
     * field the serialized info carries.
     */
    override fun sendUpdateNotification(id: String, info: PyronixInfo) =
        broadcast(UPDATED, JSONObject(JsonUtils.toJson(info)).put(ID, id))

    private fun broadcast(name: String, data: JSONObject) {
        EventBus.getDefault().post(EZHybridBroadcastEvent(name, data.toString()))
    }

    private fun open(context: Context?, entry: String, uuid: String, username: String?) {
        // With no context given, the application context starts the page, which is why the
        // new-task flag below can be needed.
        val from = context ?: CustomApplication.getApplication()
        val intent = Intent(from, PreloadHCReactActivity::class.java)
            .putExtra(ReactNativeConst.BIZ, BIZ)
            .putExtra(ReactNativeConst.ENTRY, entry)
            .putExtra(UUID, uuid)
        // Only the verify-user page gets a username, and the setting page's intent carries none.
        username?.let { intent.putExtra(USERNAME, it) }
        // A non-Activity context has no task of its own, so the page needs FLAG_ACTIVITY_NEW_TASK
        // to start.
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    private companion object {
        /**
         * BIZ and the entry choose the bundle's page, and the uuid and username keys become that
         * page's launch parameters.
         */
        const val BIZ = "pyronix"
        const val UUID = "uuid"
        const val USERNAME = "username"
        const val ID = "id"
        /**
         * These strings are the event names the JavaScript side receives, so renaming one changes
         * what it gets.
         */
        const val DISCONNECTED = "pyronixDisconnected"
        const val FAULTED = "pyronixFaulted"
        const val UPDATED = "pyronixUpdated"
    }
}
