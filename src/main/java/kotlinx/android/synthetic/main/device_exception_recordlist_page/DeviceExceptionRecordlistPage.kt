/*
 * Extension properties that find the exception-record page's views inside a fragment's root view.
 * requireView throws IllegalStateException when the fragment has no view yet or no longer has one,
 * so read them only between onCreateView and onDestroyView.
 */
package kotlinx.android.synthetic.main.device_exception_recordlist_page

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.msg.base.MyPullToRefreshRecyclerView

// The views of layout device_exception_recordlist_page, looked up in a fragment's view.

val Fragment.device_exception_log_list get() = requireView().findViewById<MyPullToRefreshRecyclerView>(R.id.device_exception_log_list)
/**
 * The type comes from findViewById's explicit type argument, since these properties declare none.
 */
val Fragment.progress_loading get() = requireView().findViewById<ProgressBar>(R.id.progress_loading)
val Fragment.refresh_layout get() = requireView().findViewById<LinearLayout>(R.id.refresh_layout)
val Fragment.retry_button get() = requireView().findViewById<Button>(R.id.retry_button)
val Fragment.no_record_view get() = requireView().findViewById<LinearLayout>(R.id.no_record_view)
