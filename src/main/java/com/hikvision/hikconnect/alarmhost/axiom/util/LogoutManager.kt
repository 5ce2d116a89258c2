/*
 * Runs an inactivity timer that sends the user to the verification screen once five minutes pass
 * without the timer being restarted. The companion's singleton owns one Handler, which is bound to
 * the looper of the thread that called initLogoutHandler. initLogoutHandler creates that handler
 * only when the session flag asks for it. scheduleLogout clears pending messages, records the time
 * and posts one delayed message, while cancelLogout only clears. initLogoutHandler must run first,
 * because the other two calls do nothing while the handler is null.
 */
package com.hikvision.hikconnect.alarmhost.axiom.util

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AxiomSessionManager
import unnamed.Logger

class LogoutManager private constructor() {

    /**
     * Null until initLogoutHandler creates it; scheduleLogout and cancelLogout both return early
     * while it is null.
     */
    private var handler: Handler? = null

    private var source: String? = null

    /**
     * 初始化Handler
     */
    fun initLogoutHandler(source: String) {
        // Once the flag is cleared below, later calls keep the existing handler and source until
        // the session sets the flag again.
        if (AxiomSessionManager.getInstance().needInitLogout) {
            if (handler != null) {
                // Dropping the old handler's pending messages stops a stale timer from firing
                // after the handler is replaced.
                handler!!.removeCallbacksAndMessages(null)
                handler = null
            }
            // A no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one.
            handler = CustomHandler()
            this.source = source
            // 初始化过了
            AxiomSessionManager.getInstance().needInitLogout = false

            Logger.d(TAG, "Logout Handler inited")
        }
    }

    /**
     * 重新计时，5分钟后自动退出
     */
    fun scheduleLogout() {
        // With auto logout disabled, no new message is posted and any message already pending is
        // left as it is.
        if (!AxiomSessionManager.getInstance().autoLogoutEnabled) {
            return
        }
        if (handler == null) {
            return
        }
        //发送自动登出的消息
        val message = Message()
        message.what = 1
        // elapsedRealtime keeps counting through deep sleep and is not moved by wall-clock
        // changes.
        AxiomSessionManager.getInstance().lastOperateTime = SystemClock.elapsedRealtime()
        Logger.d(TAG, "发送自动退出消息")
        // Clearing first keeps at most one pending message, so each call restarts the countdown
        // rather than adding a second one.
        handler?.removeCallbacksAndMessages(null)
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        handler?.sendMessageDelayed(message, 5 * 60 * 1000.toLong())
    }

    /**
     * 取消自动登出
     */
    fun cancelLogout() {
        if (handler == null) {
            return
        }
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Acts only on messages with what == 1, the value scheduleLogout posts; any other message is
     * ignored.
     */
    class CustomHandler : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // Reads the companion field directly rather than through the getter, so no
                // instance is created here; if none exists, the cancel below is skipped.
                val logoutManager = instance
                Logger.d(TAG, "收到自动退出消息")
                // The session flag makes the redirect happen once, even if another message arrives
                // after an earlier auto logout.
                if (AxiomSessionManager.getInstance().autoLoggedOut) {
                    return
                }
                Logger.d(TAG, "自动退出")
                logoutManager?.cancelLogout()
                AxiomSessionManager.getInstance().autoLoggedOut = true
                // 跳转到用户验证页面
                ARouter.getInstance().build("/alarmHost/userVerifyActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withInt("com.hikvision.hikconnectEXTRA_EN_LOGIN_TYPE", 3)
                        .navigation()
            }
        }
    }

    companion object {

        private const val TAG = "LogoutManager"
        /**
         * Created lazily by the getter below.
         */
        private var instance: LogoutManager? = null

        @JvmStatic
        val logoutManager: LogoutManager
            get() {
                // The outer check skips the lock once the instance exists, and the inner check
                // stops two threads that both saw null from creating two instances.
                if (instance == null) {
                    synchronized(LogoutManager::class.java) {
                        if (instance == null) {
                            instance = LogoutManager()
                        }
                    }
                }
                return instance!!
            }
    }
}
