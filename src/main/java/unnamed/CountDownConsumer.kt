package unnamed

import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginPresenter
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.device_exception_recordlist_page.device_exception_log_list

/**
 * The app's small callbacks, chosen by number.
 */
class CountDownConsumer(private val owner: Any, private val id: Int) : DividerDecorationBuilder.GroupNameProvider, Consumer<Any> {

    override fun accept(t: Any) {
        when (id) {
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
