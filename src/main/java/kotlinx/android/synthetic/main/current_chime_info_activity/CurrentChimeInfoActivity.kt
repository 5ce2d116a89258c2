/*
 * Extension properties for the current-chime-info screen's views, each read searching the
 * activity's content view by id afresh, so nothing is held between reads.
 */
package kotlinx.android.synthetic.main.current_chime_info_activity

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

// The views of layout current_chime_info_activity, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
/**
 * All of these are declared non-null, so they should be read only after the layout holding them
 * has become the activity's content view.
 */
val Activity.tv_chime_name: TextView get() = findViewById(R.id.tv_chime_name)
val Activity.tv_chime_dis_name: TextView get() = findViewById(R.id.tv_chime_dis_name)
val Activity.tv_chime_serial: TextView get() = findViewById(R.id.tv_chime_serial)
val Activity.tv_chime_name_prefix: TextView get() = findViewById(R.id.tv_chime_name_prefix)
val Activity.tv_chime_tag_dis_offline: TextView get() = findViewById(R.id.tv_chime_tag_dis_offline)
val Activity.tv_chime_tag_dis: TextView get() = findViewById(R.id.tv_chime_tag_dis)
val Activity.btn_change_chime_type: Button get() = findViewById(R.id.btn_change_chime_type)
