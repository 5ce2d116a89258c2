package kotlinx.android.synthetic.main.activity_chime_install_hint

import android.app.Activity
import android.widget.Button
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

// The views of layout activity_chime_install_hint, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.next_btn: Button get() = findViewById(R.id.next_btn)
