package unnamed

import android.view.View
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment
import kotlinx.android.synthetic.main.device_exception_recordlist_page.no_record_view
import kotlinx.android.synthetic.main.device_exception_recordlist_page.progress_loading
import kotlinx.android.synthetic.main.device_exception_recordlist_page.refresh_layout

/**
 * The app's "retry" click handlers, chosen by number.
 */
class RetryClickListener(private val owner: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The device exception list failed to load: show the loading state and load page 1.
            16 -> (owner as DeviceExceptionLogListFragment).run {
                progress_loading.visibility = View.VISIBLE
                refresh_layout.visibility = View.GONE
                no_record_view.visibility = View.GONE
                presenter?.requestLogs(true, deviceSerials)
            }
        }
    }
}
