package unnamed

import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginPresenter
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.hikrouter.entity.WanInfo
import com.hikvision.hikconnect.hikrouter.tenda.manager.RouterResponse
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.bean.SysBasicInfo
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.device_exception_recordlist_page.device_exception_log_list

/**
 * The app's small callbacks, chosen by number.
 */
@Suppress("UNCHECKED_CAST")
class CountDownConsumer(private val owner: Any, private val id: Int) : DividerDecorationBuilder.GroupNameProvider, Consumer<Any> {

    override fun accept(t: Any) {
        when (id) {
            // 0, 1: the router's WAN ports and its basic information, for the router API's callback.
            0 -> (owner as WanInfoCallback<List<WanInfo>>).onResult(ReqResult<List<WanInfo>>().apply {
                code = (t as RouterResponse).code
                data = t.data(Array<WanInfo>::class.java)?.toList()
            })
            1 -> deliver(owner as WanInfoCallback<SysBasicInfo>, t as RouterResponse, SysBasicInfo::class.java)
            // 19: the installer service authorised the third-party app (data: its auth code), or
            // refused with its error code.
            19 -> {
                val view = (owner as AuthLoginPresenter).view
                view.dismissWaitingDialog()
                val errorCode = (t as BaseSaasResponse<*>).errorCode
                if (errorCode.isNullOrEmpty()) view.onAuthSuccess(t.data as String?) else view.onAuthFailed(errorCode)
            }
        }
    }

    override fun getGroupName(position: Int): String? = when (id) {
        // The device exception list groups its records by day.
        28 -> ((owner as DeviceExceptionLogListFragment).device_exception_log_list.refreshableView?.adapter as? DeviceExpLogAdapter)
            ?.items?.getOrNull(position)?.eventTime?.take(10)
        else -> null
    }
}
