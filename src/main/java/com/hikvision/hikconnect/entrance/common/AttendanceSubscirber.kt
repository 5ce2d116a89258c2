/*
 * Forwards every value an RxJava stream emits to the subclass and then checks it for two SaaS
 * error codes. On a match it opens the SaaS message page. The value is expected to be a Guava
 * Optional that wraps either a BaseSaasResponse or a BaseRespSaaS. An absent Optional, or a value
 * that is not an Optional, leads to no navigation.
 */
package com.hikvision.hikconnect.entrance.common

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import io.reactivex.observers.DefaultObserver

abstract class AttendanceSubscirber<T : Any> : DefaultObserver<T>() {

    override fun onNext(t: T) {
        // onResult runs before the error-code check, so the subclass always receives the value,
        // even when the message page opens afterwards.
        onResult(t)
        try {
            // When the wrapped object is not a BaseSaasResponse, this cast throws
            // ClassCastException. The catch block then retries the same check with the object read
            // as a BaseRespSaaS.
            val baseSaasResponse =
                (t as? Optional<*>)?.orNull() as BaseSaasResponse<*>?
            baseSaasResponse?.let {
                if ("LAP030066" == baseSaasResponse.errorCode || "LAP012050" == baseSaasResponse.errorCode) {
                    openSaasMessage()
                }
            }

        } catch (e: Exception) {
            ((t as? Optional<*>)?.orNull() as BaseRespSaaS?)?.let {
                if ("LAP030066" == it.errorCode || "LAP012050" == it.errorCode) {
                    openSaasMessage()
                }
            }
        }
    }

    abstract fun onResult(t: T)

    /**
     * 打开云考勤服务到期消息页面
     */
    fun openSaasMessage() {
        // The message carries the CLOUD_ATTENDANCE_OVER push status and a remainDays of 0. It
        // travels to the route as a serializable extra, and the new-task flag lets the page start
        // from a non-activity context.
        val messageInfo = SaasMessageInfo().apply {
            this.pushStatus = PushStatus.CLOUD_ATTENDANCE_OVER.type
            other = "{\"remainDays\": 0}"
        }
        ARouter.getInstance()
            .build("/main/msg/saas")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withBoolean("com.hikvision.hikconnectEXTRA_FROM_MAIN_TAB_PAGE", false)
            .withSerializable("com.hikvision.hikconnectEXTRA_MESSAGE_INFO", messageInfo)
            .navigation()
    }

}
