/*
 * Extension properties that look up the views of the authorized-provider info layout on an
 * activity each time they are read.
 */
package kotlinx.android.synthetic.main.authorized_provider_info_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.library.view.TitleBar

// The views of layout authorized_provider_info_layout, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
/**
 * This property and the others typed with a question mark give null when the id is not among the
 * activity's current views, so callers must check them; the rest are declared non-null.
 */
val Activity.provider_detail_instructions_tv: TextView? get() = findViewById(R.id.provider_detail_instructions_tv)
val Activity.provider_name: TextView? get() = findViewById(R.id.provider_name)
val Activity.installer_name: TextView? get() = findViewById(R.id.installer_name)
val Activity.installer_logo: ImageView get() = findViewById(R.id.installer_logo)
val Activity.provider_logo: ImageView get() = findViewById(R.id.provider_logo)
val Activity.i_know_btn: TextView? get() = findViewById(R.id.i_know_btn)
