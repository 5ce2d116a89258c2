/*
 * Builds the filter list from the groups cached in FlowGroupManager, one entry per group, marks
 * the one matching the passed id as selected, then initialises the view, sets the group title and
 * shows the list.
 */
package com.hikvision.hikconnect.flow.control.filter

import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.flow.control.filter.model.FilterItemInfo
import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.FlowGroupManager

class FlowFilterPresenter(
    private val view: FilterContract.View
) : BasePresenter(view), FilterContract.Presenter {

    override fun loadFilterItems(selectedGroupId: String?) {
        val groupList = FlowGroupManager.getGroupList()
        val items = groupList.map {
            FilterItemInfo().apply {
                name = it.groupName
                id = it.groupId
                // A null id matches no group, so nothing is selected.
                selected = it.groupId == selectedGroupId
            }
        }.toMutableList()
        view.initFilterView()
        view.setFilterTitle(R.string.device_group_square)
        view.showFilterItems(items)
    }

}
