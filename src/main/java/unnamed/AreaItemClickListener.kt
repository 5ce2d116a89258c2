package unnamed

import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * A click on an area of the area choice: the area becomes the selected one; when only a telephone
 * code is asked for (request 0X1002), it goes straight back to the caller.
 */
class AreaItemClickListener(private val activity: AreaSelectionActivity) {

    fun onItemClick(item: AreaItem) {
        activity.selectedArea = item
        activity.adapter.setSelectedItem(item)
        activity.adapter.notifyDataSetChanged()
        activity.clearSearchState(item)
        if (activity.intent.getIntExtra("requestCode", 0X1001) == 0X1002) {
            activity.onSetAreaSuccess()
        }
    }
}
