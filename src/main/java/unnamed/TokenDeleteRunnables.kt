package unnamed

import com.hikvision.hikconnect.msg.api.MessageApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.eventbus.UnreadMessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Asks the cloud for the number of unread messages and posts it (sticky) as an
 * UnreadMessageEvent. Runs on a background thread.
 */
class TokenDeleteRunnables private constructor() : Runnable {

    override fun run() {
        try {
            val count = RetrofitFactory.createV3().create(MessageApi::class.java).getUnreadCount().execute().count
            EventBus.getDefault().postSticky(UnreadMessageEvent(count))
        } catch (e: YSNetSDKException) {
            Logger.d("TokenDeleteRunnables", "unread count: ${e.errorCode}")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = TokenDeleteRunnables()
    }
}
