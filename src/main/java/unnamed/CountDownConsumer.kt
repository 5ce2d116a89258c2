package unnamed

import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment
import kotlinx.android.synthetic.main.device_exception_recordlist_page.device_exception_log_list

/**
 * The app's small callbacks, chosen by number.
 */
class CountDownConsumer(private val owner: Any, private val id: Int) : DividerDecorationBuilder.GroupNameProvider {

    override fun getGroupName(position: Int): String? = when (id) {
        // The device exception list groups its records by day.
        28 -> ((owner as DeviceExceptionLogListFragment).device_exception_log_list.refreshableView?.adapter as? DeviceExpLogAdapter)
            ?.items?.getOrNull(position)?.eventTime?.take(10)
        else -> null
    }
}
