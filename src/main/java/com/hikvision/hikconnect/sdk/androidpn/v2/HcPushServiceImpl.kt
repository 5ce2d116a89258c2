/*
 * Starts push delivery and turns pushed messages into notifications. init must run before
 * startPush or onMessageReceived, because both use the context it stores. startPush makes the
 * client manager once, with this object as its options (which supply the token log callback) and
 * as its message listener. It then posts the tokens on RequestTask's executor. Each push the
 * transformer can read posts OutsideMsgUpdateEvent before the notification step, so pages refresh
 * even when a push has no message text.
 */
package com.hikvision.hikconnect.sdk.androidpn.v2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.arouter.HcPushBizService
import com.hikvision.hikconnect.log.dclog.event.AppPushTokenEvent
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.push.MessageReceiverActivity
import com.hikvision.hikconnect.push.bean.LogPushTokenEvent
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener
import com.hikvision.hikconnect.push.callback.IPushLogCallback
import com.hikvision.hikconnect.push.callback.IPushLogEvent
import com.hikvision.hikconnect.push.callback.IPushOptions
import com.hikvision.hikconnect.push.client.HcPushClientManager
import com.hikvision.hikconnect.push.v2.ReceiverInfoTransformer
import com.ys.yslog.YsLog
import org.greenrobot.eventbus.EventBus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.ApiCall
import unnamed.Logger
import unnamed.NotificationHelper
import unnamed.OutsideMsgUpdateEvent
import unnamed.R
import unnamed.RequestTask

/**
 * The push start (/sdk/push): starts the push channels the phone supports with the app's options
 * (their token log goes to the analytics log), reports the channels' tokens to the cloud, and
 * shows each push with a message as a notification, whose tap MessageReceiverActivity handles;
 * the message pages refresh.
 */
@Route(path = "/sdk/push")
class HcPushServiceImpl : HcPushBizService, IPushOptions, HcMsgReceiverListener {

    /**
     * Set only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Made by the first startPush and reused by later calls.
     */
    private var manager: HcPushClientManager? = null

    override val iPushLogCallback: IPushLogCallback = object : IPushLogCallback {
        override fun log(event: IPushLogEvent) {
            // Only token events are logged; every other push log event is dropped.
            if (event is LogPushTokenEvent) YsLog.log(AppPushTokenEvent(event.pushToken, event.pushChannel))
        }
    }

    override fun init(context: Context?) {
        // A null context throws here. Only the application context is kept, so no activity is
        // held.
        this.context = context!!.applicationContext
    }

    override fun startPush() {
        val manager = manager ?: HcPushClientManager(context, this, this).also { manager = it }
        // When getRegisterPushType is empty, no tokens are sent.
        if (manager.getRegisterPushType().isEmpty()) return
        // The token is had off the main thread.
        RequestTask.executor.execute {
            try {
                // execute() blocks this worker thread until the call ends, and its response is not
                // read. Any exception is logged instead of thrown.
                RetrofitFactory.createV3().create(PushApi::class.java).register(manager.getRegisterTokenJson()).execute()
            } catch (e: Exception) {
                Logger.info(TAG, "push token not reported: $e")
            }
        }
    }

    override fun onMessageReceived(info: PushReceiverInfo) {
        // A push the transformer cannot build returns before any event or notification.
        val push = ReceiverInfoTransformer.buildHcPushReceiverInfo(info) ?: return
        EventBus.getDefault().post(OutsideMsgUpdateEvent())
        val message = push.message ?: return
        // The id, else the message text, keys the notification, so a later push with the same key
        // replaces the one shown. The same number is the PendingIntent request code, so each key
        // has its own tap intent.
        val notificationId = (push.id ?: message).hashCode()
        val tap = Intent(context, MessageReceiverActivity::class.java)
            .putExtra("message", message).putExtra("ext", push.ext).putExtra("id", push.id)
        // Creating a channel whose id already exists only updates its name, so doing it for each
        // message is harmless.
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH))
        NotificationHelper(context).notificationManager.notify(notificationId, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.guide_logo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, notificationId, tap,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build())
    }

    /** The cloud keeps the tokens of the signed-in user's phone (HcPushClientManager.getRegisterTokenJson). */
    interface PushApi {
        /**
         * The tokens go as the form field "tokens".
         */
        @FormUrlEncoded
        @POST("/v3/push/register")
        fun register(@Field("tokens") tokens: String): ApiCall<BaseRespV3>
    }

    companion object {
        private const val TAG = "HcPushServiceImpl"
        private const val CHANNEL = "push"
    }
}
