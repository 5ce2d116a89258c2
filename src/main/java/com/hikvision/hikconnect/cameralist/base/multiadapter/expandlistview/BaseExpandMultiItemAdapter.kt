package com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.ChannelItem
import unnamed.IDeviceInfo
import unnamed.ItemTypeLinker
import unnamed.ItemViewManager
import unnamed.R

/**
 * An expandable channel list whose rows are drawn by the view managers registered for them: by
 * the class name of the row's item (groupTypeManager, childTypeManager), or for a class by a
 * linker that picks one of its items for each row. A device's linker may pick a view manager (it
 * draws the device's row) or another linker, which then decides which of the device's cameras are
 * listed (an index below 0 leaves a camera out); a device row without its own view manager is
 * drawn by the adapter. Each listed camera becomes the child item that childModel makes of it.
 */
abstract class BaseExpandMultiItemAdapter : BaseExpandableListAdapter() {

    class ItemTypeManager {
        private val managers = HashMap<String, ItemViewManager<*>>()

        fun register(key: String, manager: ItemViewManager<*>) {
            managers[key] = manager
        }

        fun get(key: String): ItemViewManager<*>? = managers[key]
    }

    val groupTypeManager = ItemTypeManager()
    val childTypeManager = ItemTypeManager()

    /** The list the rows act on; set by the list when it takes this adapter. */
    var fragment: BaseChannelListFragment? = null

    private val linkers = LinkedHashMap<Class<*>, ItemTypeLinker>()
    private val groups = ArrayList<Any>()
    private val children = ArrayList<List<Any>>()

    fun register(cls: Class<*>, linker: ItemTypeLinker) {
        linkers[cls] = linker
    }

    fun registerTypeHandler(cls: Class<*>, linker: ItemTypeLinker) = register(cls, linker)

    /** The child item of a listed camera of the device. */
    protected abstract fun childModel(device: IDeviceInfo, channel: ChannelItem): Any

    /** The cameras a device lists before any linker decides. */
    protected open fun offeredCameras(device: IDeviceInfo): List<ChannelItem> = device.cameraListObj

    fun setData(data: List<Any>) {
        groups.clear()
        children.clear()
        for (group in data) {
            groups.add(group)
            children.add(if (group is IDeviceInfo) childrenOf(group) else emptyList())
        }
        notifyDataSetChanged()
    }

    private fun linked(item: Any): Any? {
        val linker = linkers.entries.firstOrNull { it.key.isInstance(item) }?.value ?: return null
        return linker.items.getOrNull(linker.getTypeIndex(item))
    }

    private fun childrenOf(device: IDeviceInfo): List<Any> {
        val childLinker = linked(device) as? ItemTypeLinker
        return offeredCameras(device).filter { childLinker == null || childLinker.getTypeIndex(it) >= 0 }.map { childModel(device, it) }
    }

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = children[groupPosition].size

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = children[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    @Suppress("UNCHECKED_CAST")
    private fun draw(manager: ItemViewManager<*>, item: Any, parent: ViewGroup): View {
        val m = manager as ItemViewManager<Any>
        return m.createView(parent).also { m.bindView(it, item) }
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val item = groups[groupPosition]
        val manager = groupTypeManager.get(item.javaClass.name) ?: linked(item) as? ItemViewManager<*>
        if (manager != null) {
            return draw(manager, item, parent)
        }
        val device = item as IDeviceInfo
        return LayoutInflater.from(parent.context).inflate(R.layout.channel_list_device_item, parent, false).apply {
            findViewById<TextView>(R.id.device_name_tv).text = (device as? DeviceInfoEx)?.deviceName ?: device.deviceSerial
            findViewById<CheckBox>(R.id.device_check).apply {
                isChecked = fragment?.presenter?.isAllSelected(device) == true
                visibility = if (fragment?.isSelectable() == true) View.VISIBLE else View.GONE
            }
            setOnClickListener { fragment?.onDeviceSelectClick(device) }
        }
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val item = children[groupPosition][childPosition]
        val manager = childTypeManager.get(item.javaClass.name) ?: linked(item) as? ItemViewManager<*>
            ?: throw IllegalStateException("no view manager for ${item.javaClass.name}")
        return draw(manager, item, parent)
    }
}
