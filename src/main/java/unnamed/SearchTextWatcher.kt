package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.account.area.AreaSelectionActivity

/**
 * Filters the area choice's list by what is typed in its search field.
 */
class SearchTextWatcher(private val activity: AreaSelectionActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.filterAreas(s?.toString().orEmpty())
    }
}
