package kotlinx.android.synthetic.main.dialog_auth_time_limit

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.convergence.R

// The views of layout dialog_auth_time_limit, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Fragment.tv_item_one_hour: TextView get() = requireView().findViewById(R.id.tv_item_one_hour)
val Fragment.tv_item_two_hour: TextView get() = requireView().findViewById(R.id.tv_item_two_hour)
val Fragment.tv_item_four_hour: TextView get() = requireView().findViewById(R.id.tv_item_four_hour)
val Fragment.tv_item_eight_hour: TextView get() = requireView().findViewById(R.id.tv_item_eight_hour)
val Fragment.tv_item_permanent: TextView get() = requireView().findViewById(R.id.tv_item_permanent)
val Fragment.tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)
