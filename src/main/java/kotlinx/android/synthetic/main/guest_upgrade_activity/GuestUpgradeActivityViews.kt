/*
 * Extension properties that read the guest-upgrade screen's views from an activity by id,
 * searching anew on each read. The phone and email inputs each have their own container,
 * MultiEditTextLayout and EditText property. There are also verification-code and password fields
 * and the buttons that act on them.
 */
package kotlinx.android.synthetic.main.guest_upgrade_activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout

// The views of layout guest_upgrade_activity, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
/**
 * Declared as BottomLineTextView, so the view under this id must be one.
 */
val Activity.get_ver_code_btn: BottomLineTextView get() = findViewById(R.id.get_ver_code_btn)
val Activity.switch_type_btn: TextView get() = findViewById(R.id.switch_type_btn)
val Activity.area_code_tv: TextView get() = findViewById(R.id.area_code_tv)
val Activity.complete_btn: Button get() = findViewById(R.id.complete_btn)
val Activity.phone_layout: LinearLayout get() = findViewById(R.id.phone_layout)
val Activity.email_layout: LinearLayout get() = findViewById(R.id.email_layout)
/**
 * The four MultiEditTextLayout properties and the four EditText properties below are separate
 * lookups by separate ids.
 */
val Activity.phone_et_layout: MultiEditTextLayout get() = findViewById(R.id.phone_et_layout)
val Activity.email_et_layout: MultiEditTextLayout get() = findViewById(R.id.email_et_layout)
val Activity.ver_code_et_layout: MultiEditTextLayout get() = findViewById(R.id.ver_code_et_layout)
val Activity.password_et_layout: MultiEditTextLayout get() = findViewById(R.id.password_et_layout)
val Activity.phone_et: EditText get() = findViewById(R.id.phone_et)
val Activity.email_et: EditText get() = findViewById(R.id.email_et)
val Activity.ver_code_et: EditText get() = findViewById(R.id.ver_code_et)
val Activity.password_et: EditText get() = findViewById(R.id.password_et)
