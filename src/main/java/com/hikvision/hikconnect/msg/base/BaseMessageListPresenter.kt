/*
 * Serves as an open base presenter for message list screens; it passes its view to BasePresenter
 * and exposes a shared date-time formatter and a settable title.
 */
package com.hikvision.hikconnect.msg.base

import com.hikvision.hikconnect.sdk.app.BasePresenter
import java.text.SimpleDateFormat
import unnamed.CallingListView
import unnamed.ListPresenter

open class BaseMessageListPresenter<T>(view: CallingListView<T>) : BasePresenter(view), ListPresenter {

    companion object {
        @JvmField
        val DATE_TIME_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        @JvmField
        val empty: BaseMessageListPresenter<*>? = null
    }

    @JvmField
    var title: String? = null
}
