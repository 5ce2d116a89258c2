package kotlinx.android.synthetic.main.activity_common_voice_select_axiom2_component

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

// The views of layout activity_common_voice_select_axiom2_component, looked up by id (what the
// Kotlin Android Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.ok_button: Button get() = findViewById(R.id.ok_button)
val Activity.voiceRv: RecyclerView get() = findViewById(R.id.voiceRv)
