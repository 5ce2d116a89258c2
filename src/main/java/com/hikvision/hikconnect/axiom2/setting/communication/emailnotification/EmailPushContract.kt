/*
 * Contract between the email push screen and its presenter: the view receives the loaded mailing
 * list and requests to refresh backup states, while the presenter restates the lifecycle
 * callbacks, each annotated with its matching androidx Lifecycle event.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.hikvision.hikconnect.axiom2.http.bean.MailingBean

import unnamed.BaseView
import unnamed.LifecyclePresenter

class EmailPushContract {

    interface View2 : BaseView {



        /**
         * Called with the loaded mailings; one pager page is built per entry.
         */
        fun showMailingList(mailingList: List<MailingBean>)

        fun refreshBackupStates()

    }

    /**
     * The annotations take effect only when the presenter is added as an observer to a Lifecycle.
     */
    interface Presenter : LifecyclePresenter {
        /**
         * 创建
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        override fun onCreate()

        /**
         * 开始
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        override fun onStart()

        /**
         * 恢复
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        override fun onResume()

        /**
         * 暂停
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        override fun onPause()

        /**
         * 停止
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        override fun onStop()

        /**
         * 销毁
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        override fun onDestroy()
    }
}
