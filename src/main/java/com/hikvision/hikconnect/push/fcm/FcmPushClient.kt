/*
 * Implements IPushClient on Firebase Cloud Messaging under a route path, so it can be built
 * through ARouter. isSupport needs the Google services framework package and available Play
 * Services, and initialize enables FCM auto-init and passes the listener to FcmPushService. Tokens
 * come either from Task listeners or by blocking up to 3 seconds on a condition of a TokenLock, a
 * ReentrantLock that also carries the result fields. Click intents are copied into a map, and
 * turnOffPush deletes the token on a new thread.
 */
package com.hikvision.hikconnect.push.fcm

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.hikvision.hikconnect.push.api.IPushClient
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener
import com.hikvision.hikconnect.push.callback.IPushOptions
import com.hikvision.hikconnect.push.utils.LogHelper
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

@Route(path = "/fcm/push/client")
class FcmPushClient : IPushClient {
    private val TAG = "HCPush_FCM"
    private val logEnable = true
    override val type: PushType = PushType.Fcm
    /**
     * One lock per instance; getTokenSync and the Firebase listeners it registers share it and its
     * result fields, so concurrent sync calls run one at a time.
     */
    private val lock = TokenLock()
    private val condition = lock.newCondition()

    private fun checkGoogleDevice(context: Context): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo("com.google.android.gsf", 0);
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Holds the outcome of one sync token request; reset clears it before each request so a
     * previous result is not read.
     */
    class TokenLock : ReentrantLock() {
        var token: String? = null
        var exception: Exception? = null
        var tokenValid: Boolean = false
        var finished: Boolean = false

        fun reset() {
            tokenValid = false
            exception = null
            finished = false
            token = null
        }
    }

    /**
     * Success is reported only when the task succeeded; the failure listener reports the
     * exception. Either callback may be null and is then skipped.
     */
    override fun getTokenAsync(successCallback: ((String) -> Unit)?, failedCallback: ((Exception) -> Unit)?) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                if (logEnable) {
                    LogHelper.d(TAG, "getToken getInstanceId token:" + it.result)
                }
                successCallback?.invoke(it.result!!)
            }
        }.addOnFailureListener { e ->
            if (logEnable) {
                LogHelper.d(TAG, "getToken getInstanceId fail")
            }
            failedCallback?.invoke(e)
        }
    }

    /**
     * Holds the lock, registers listeners, then awaits the condition, which releases the lock so a
     * listener can take it, store the result and signal. Listeners added without an executor run
     * on the main thread, so a call made on the main thread is not signalled and returns null
     * after the wait.
     */
    override fun getTokenSync(): String? {
        var tokenValid = false
        var token: String? = null
        try {
            lock.withLock {
                lock.reset()
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    if (it.isSuccessful) {
                        lock.withLock {
                            // Set and signalled under the lock, so the waiter wakes only after the
                            // listener releases it and then sees both fields.
                            lock.tokenValid = true
                            lock.token = it.result
                            condition.signalAll()
                        }
                        if (logEnable) {
                            LogHelper.d(TAG, "getToken getInstanceId token:" + it.result + "t:" + Thread.currentThread().id)
                        }
                    }
                }.addOnFailureListener { e ->
                    lock.withLock {
                        lock.tokenValid = false
                        lock.exception = e
                        condition.signalAll()
                    }
                    if (logEnable) {
                        LogHelper.d(TAG, "getToken getInstanceId failt:" + Thread.currentThread().id)
                    }
                }
                if (!lock.finished) {
                    if (logEnable) {
                        LogHelper.d(TAG, "getToken getInstanceId awaitt:" + Thread.currentThread().id)
                    }
                    // On timeout tokenValid stays false; an interrupt ends the wait, keeps the
                    // thread's interrupt status, and null is returned.
                    condition.await(3000, TimeUnit.MILLISECONDS)
                }
                tokenValid = lock.tokenValid
                token = lock.token
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
        }

        if (logEnable) {
            LogHelper.d(TAG, "getToken token:" + token)
        }

        // Null unless success arrived within the wait; a failure or a timeout both give null.
        if (tokenValid) {
            return token
        } else {
            return null
        }
    }

    override fun init(context: Context?) {
        if (logEnable) {
            LogHelper.d(TAG, "FcmPushClient created.")
        }
    }

    /**
     * Auto-init lets FCM generate the token without an explicit request.
     */
    override fun initialize(context: Context, options: IPushOptions, listener: HcMsgReceiverListener?) {
        // 启用自动注册
        FirebaseMessaging.getInstance().setAutoInitEnabled(true)
        FcmPushService.setMessageReceiverListener(listener)
    }

    /**
     * && short-circuits, so Play Services is queried only when the framework package exists.
     */
    override fun isSupport(context: Context): Boolean = checkGoogleDevice(context) && GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Copies every extra into the map; no extras gives an empty map, and the result is never null.
     */
    override fun parseIntentFromClick(intent: Intent): PushReceiverInfo? {
        val bundle: Bundle? = intent.extras
        val hashMap = HashMap<String, Any?>()
        bundle?.let {
            for(key in it.keySet()) {
                hashMap[key] = it.get(key)
            }
        }
        return PushReceiverInfo(type, hashMap)
    }

    override fun turnOffPush() {
        // Runs off the caller's thread and swallows any Throwable, so the method returns at once
        // and reports nothing.
        Thread(Runnable {
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: Throwable) {
            }
        }).start()
    }

    override fun turnOnPush() {

    }
}
