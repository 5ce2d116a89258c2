package unnamed

import com.hikvision.hikconnect.flow.control.group.entity.FlowGroupEntity

/** The passenger flow groups last loaded, for the pages that show or filter them. */
object FlowGroupManager {
    private var groups: List<FlowGroupEntity> = emptyList()

    @JvmStatic
    fun getGroupList(): List<FlowGroupEntity> = groups

    @JvmStatic
    fun setGroupList(list: List<FlowGroupEntity>) {
        groups = list
    }
}
