package unnamed

import android.app.Activity
import com.hikvision.hikconnect.gateway.box.page.setting.channellist.ModifyAgencyChannelNameActivity
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import io.reactivex.functions.Consumer

/**
 * A rename the service took, chosen by number: 1 gives the channel its new name in the loaded
 * list and closes the rename page with RESULT_OK.
 */
class RenameSuccessAction(private val owner: Any, private val name: String, private val id: Int) : Consumer<BaseSaasResponse<Any>> {
    override fun accept(t: BaseSaasResponse<Any>) {
        when (id) {
            1 -> (owner as ModifyAgencyChannelNameActivity).let {
                it.dismissWaitingDialog()
                AgencyCameraQuery(it.serialNo, it.channelNo).local()?.channelName = name
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }
}
