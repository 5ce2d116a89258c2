package unnamed

import android.view.View
import com.hikvision.hikconnect.devicesetting.cloud.ChannelCloudPlanAdapter

/** 17: a channel's cloud recording switch in the cloud plan list turns, and the list's owner is told. */
class ItemClickListener(private val owner: Any, private val item: ChannelCloudPlanItem, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            17 -> (owner as ChannelCloudPlanAdapter).let {
                item.checked = !item.checked
                it.notifyItemChanged(it.dataList.indexOf(item))
                it.onSwitchChanged?.invoke(item.channelNo, item.checked)
            }
        }
    }
}
