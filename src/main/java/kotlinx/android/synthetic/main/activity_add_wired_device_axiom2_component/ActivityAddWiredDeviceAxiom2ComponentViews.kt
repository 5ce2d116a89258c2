package kotlinx.android.synthetic.main.activity_add_wired_device_axiom2_component

import android.app.Activity
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

// The views of layout activity_add_wired_device_axiom2_component, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.ly_device_type: View get() = findViewById(R.id.ly_device_type)
val Activity.tv_device_type: TextView get() = findViewById(R.id.tv_device_type)
val Activity.ly_channel: View get() = findViewById(R.id.ly_channel)
val Activity.tv_channel: TextView get() = findViewById(R.id.tv_channel)
val Activity.btn_add: Button get() = findViewById(R.id.btn_add)
