package unnamed

import com.hikvision.hikconnect.gateway.box.page.setting.channellist.ModifyAgencyChannelNameActivity
import io.reactivex.functions.Consumer

/** A failed request, chosen by number: 24 ends the channel rename's wait and says it failed. */
class ScrollListener(private val owner: Any, private val id: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (id) {
            24 -> (owner as ModifyAgencyChannelNameActivity).let {
                it.dismissWaitingDialog()
                it.showToast(R.string.hc_public_operational_fail)
            }
        }
    }
}
