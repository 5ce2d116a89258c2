package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupEntity
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity

/** A group of the passenger flow groups opens the passenger flow alarms. */
class FlowGroupItemClickListener(private val activity: FlowGroupListActivity, private val recyclerView: RecyclerView) {
    fun onItemClick(group: FlowGroupEntity) {
        ARouter.getInstance().build("/flow/passengerFlow").withString("groupId", group.groupId).navigation(activity)
    }
}
