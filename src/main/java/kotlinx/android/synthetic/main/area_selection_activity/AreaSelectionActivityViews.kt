/*
 * Extension properties that give an activity typed access to the views of its area-selection
 * layout. Every read runs findViewById again on the activity's current content view, with no
 * caching, so the layout must be set before any property is read.
 */
package kotlinx.android.synthetic.main.area_selection_activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.account.area.AreaSideBar
import com.hikvision.hikconnect.library.view.TitleBar

// The views of layout area_selection_activity, looked up by id (what the Kotlin Android
// Extensions plugin generated).
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.search_et: EditText get() = findViewById(R.id.search_et)
val Activity.cancel_tv: TextView get() = findViewById(R.id.cancel_tv)
val Activity.area_list: RecyclerView get() = findViewById(R.id.area_list)
/**
 * The view under this id must really be an AreaSideBar, since the lookup is cast to that type.
 */
val Activity.area_select_sidebar: AreaSideBar get() = findViewById(R.id.area_select_sidebar)
val Activity.index_text: TextView get() = findViewById(R.id.index_text)
val Activity.area_shadow: View get() = findViewById(R.id.area_shadow)
val Activity.area_empty_ll: LinearLayout get() = findViewById(R.id.area_empty_ll)
val Activity.no_result_tv: TextView get() = findViewById(R.id.no_result_tv)
