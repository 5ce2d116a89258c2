package com.hikvision.hikconnect.liveplay

/**
 * The message lists of a live page: alarm messages and calls of the device.
 */
interface MessageListContract {

    interface MessageListView {
        fun showMessages(type: Int, messages: List<Any>, hasMore: Boolean)
        fun showLoadError(type: Int, errorCode: Int)
    }

    interface MessageListPresenter {
        fun onCreate()
        fun onDestroy()
        fun onStart()
        fun onStop()
        fun onPause()
        fun onResume()
        fun loadMessages(deviceSerial: String, type: Int, startTime: String, endTime: String)
        fun markAsRead(message: Any)
    }

    companion object {
        const val TYPE_ALARM = 0
        const val TYPE_CALLING = 1
    }
}
