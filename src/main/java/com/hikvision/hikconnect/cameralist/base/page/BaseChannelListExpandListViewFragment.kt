package com.hikvision.hikconnect.cameralist.base.page

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import unnamed.R

/**
 * A channel list shown as an expandable list (channel_expand_list): each device a group, its
 * cameras the children. The list registers the view managers of its rows on the adapter it makes
 * (registerItemTypes, also called initItemManagers); groups stay open unless collapsing is on.
 */
abstract class BaseChannelListExpandListViewFragment : BaseChannelListFragment() {

    private var adapter: BaseExpandMultiItemAdapter? = null

    abstract fun createAdapter(): BaseExpandMultiItemAdapter

    open fun registerItemTypes() {}

    open fun initItemManagers() = registerItemTypes()

    open fun isCollapseEnabled(): Boolean = true

    open fun isSelectAllEnabled(): Boolean = true

    fun getExpandAdapter(): BaseExpandMultiItemAdapter =
        adapter ?: createAdapter().also {
            it.fragment = this
            adapter = it
            initItemManagers()
        }

    fun itemAdapter(): BaseExpandMultiItemAdapter = getExpandAdapter()

    /** Where the list's messages show; null once the list has left its screen. */
    val messageHost: Fragment?
        get() = if (isAdded) this else null

    fun getStringEx(resId: Int, vararg args: Any): String = getString(resId, *args)

    override fun refreshList() {
        val view = view ?: return
        val list = view.findViewById<ExpandableListView>(R.id.channel_expand_list) ?: return
        val rows = presenter.getListData()
        getExpandAdapter().setData(rows)
        (0 until rows.size).forEach { list.expandGroup(it) }
        selectChangedListener?.onSelectChanged(getSelectedCameraList())
        channelListCallback?.updateSelectionTitle(getSelectedCameraList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ExpandableListView>(R.id.channel_expand_list)?.let { list ->
            list.setAdapter(getExpandAdapter())
            if (!isCollapseEnabled()) {
                list.setOnGroupClickListener { _, _, _, _ -> true }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
