package com.hikvision.hikconnect.flow.control.filter

import com.hikvision.hikconnect.flow.control.filter.model.FilterItemInfo
import unnamed.BaseView

/** A filter of the passenger flow pages: the entries to pick from. */
interface FilterContract {
    interface View : BaseView {
        fun initFilterView()

        fun setFilterTitle(titleRes: Int)

        fun showFilterItems(items: MutableList<FilterItemInfo>)

        /** The entries carry icons (devices). */
        fun showItemIcons()
    }

    interface Presenter {
        fun loadFilterItems(selectedId: String?)
    }
}
