package kotlinx.android.synthetic.main.activity_repeater_manual_match_axiom2_component

import android.app.Activity
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

// The views of layout activity_repeater_manual_match_axiom2_component, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.tv_device_type: TextView get() = findViewById(R.id.tv_device_type)
val Activity.rv_device: RecyclerView get() = findViewById(R.id.rv_device)
val Activity.tv_no_device: TextView get() = findViewById(R.id.tv_no_device)
