package kotlinx.android.synthetic.main.activity_repeater_matched_device_axiom2_component

import android.app.Activity
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

// The views of layout activity_repeater_matched_device_axiom2_component, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.ibtn_auto: View get() = findViewById(R.id.ibtn_auto)
val Activity.ibtn_manual: View get() = findViewById(R.id.ibtn_manual)
val Activity.line_divider: View get() = findViewById(R.id.line_divider)
val Activity.rv_device: RecyclerView get() = findViewById(R.id.rv_device)
val Activity.ly_empty: View get() = findViewById(R.id.ly_empty)
