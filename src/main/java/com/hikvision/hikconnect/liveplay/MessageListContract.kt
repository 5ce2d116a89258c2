package com.hikvision.hikconnect.liveplay

/**
 * The message lists beside a live view: a device's alarms or calls between two times.
 */
interface MessageListContract {

    interface MessageListView {
        /** One page of messages of type; hasMore when another page may follow. */
        fun showMessages(type: Int, messages: List<Any>, hasMore: Boolean)

        /** Loading messages of type failed with the error code (99991: no network). */
        fun showLoadError(type: Int, errorCode: Int)
    }

    interface MessageListPresenter {
        fun onCreate()
        fun onStart()
        fun onResume()
        fun onPause()
        fun onStop()
        fun onDestroy()

        /** Times as "yyyy-MM-dd HH:mm:ss". */
        fun loadMessages(deviceSerial: String, type: Int, startTime: String, endTime: String)

        fun markAsRead(message: Any)
    }

    companion object {
        const val TYPE_ALARM = 0
        const val TYPE_CALLING = 1
    }
}
