package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/*
 * The rows of the expandable channel lists: their items, the view managers that draw them and the
 * linkers that choose a row's manager.
 */

/** Makes and fills the view of one kind of row. */
interface ItemViewManager<T> {
    fun createView(parent: ViewGroup): View

    fun bindView(view: View, item: T)
}

/** Chooses, for an item of a class, one of items (a view manager or a linker of its rows). */
abstract class ItemTypeLinker(val items: List<Any>) {
    abstract fun getTypeIndex(iDevice: Any?): Int
}

/** A linker for items of type T. */
abstract class ItemTypeHandler<T>(items: List<Any>) : ItemTypeLinker(items) {
    abstract fun getItemType(t: T): Int

    @Suppress("UNCHECKED_CAST")
    override fun getTypeIndex(iDevice: Any?): Int = getItemType(iDevice as T)
}

/** A camera row of the collection picker. */
class CameraItemModel(val device: IDeviceInfo, val channel: ChannelItem)

/** A camera row with a check box (live view picker). */
class CheckBoxChannelItem(val device: IDeviceInfo, val channel: ChannelItem)

/** A title row of the phone's line lists. */
class PhoneLineTitleModel(val title: String)

typealias TitleExpandItem = TitleItemModel
typealias TitlePhoneLineItem = PhoneLineTitleModel

private fun cameraRow(parent: ViewGroup): View =
    LayoutInflater.from(parent.context).inflate(R.layout.channel_list_camera_item, parent, false)

private fun bindCameraRow(view: View, channel: ChannelItem, checked: Boolean, onClick: () -> Unit) {
    view.findViewById<TextView>(R.id.camera_name_tv).text = (channel as? CameraInfoEx)?.cameraName ?: channel.channelNo.toString()
    view.findViewById<CheckBox>(R.id.camera_check).isChecked = checked
    view.setOnClickListener { onClick() }
}

/** Draws a camera of the collection picker; a tap goes to the list. */
class CameraItemViewManager(private val fragment: BaseChannelListFragment) : ItemViewManager<CameraItemModel> {
    override fun createView(parent: ViewGroup): View = cameraRow(parent)

    override fun bindView(view: View, item: CameraItemModel) =
        bindCameraRow(view, item.channel, fragment.isCameraSelected(item.channel)) { fragment.onCameraItemClick(item.device, item.channel) }
}

/** Draws a camera of the live view picker; a tap goes to the list. */
class CheckBoxChannelViewManager(private val fragment: BaseChannelListFragment) : ItemViewManager<CheckBoxChannelItem> {
    override fun createView(parent: ViewGroup): View = cameraRow(parent)

    override fun bindView(view: View, item: CheckBoxChannelItem) =
        bindCameraRow(view, item.channel, fragment.isSelected(item.channel)) { fragment.onChannelClick(item.device, item.channel) }
}

/**
 * Draws a device of the live view picker with its check box, which (un)checks all its cameras;
 * onExpand, when given, is told of a tap on the rest of the row.
 */
class DeviceGroupViewManager(private val fragment: BaseChannelListFragment, private val onExpand: ((IDeviceInfo) -> Unit)?) :
    ItemViewManager<IDeviceInfo> {
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.channel_list_device_item, parent, false)

    override fun bindView(view: View, item: IDeviceInfo) {
        view.findViewById<TextView>(R.id.device_name_tv).text = (item as? DeviceInfoEx)?.deviceName ?: item.deviceSerial
        view.findViewById<CheckBox>(R.id.device_check).apply {
            isClickable = true
            isChecked = fragment.presenter.isAllSelected(item)
            setOnClickListener { fragment.onDeviceChecked(item) }
        }
        onExpand?.let { expand -> view.setOnClickListener { expand(item) } }
    }
}

/**
 * The collection picker's linker of a device's cameras: the cameras already in the collection
 * (added) are left out, the others are listed.
 */
class CameraItemTypeHandler(private val fragment: BaseChannelListFragment, private val added: List<ChannelItem>) :
    ItemTypeHandler<ChannelItem>(listOf(CameraItemViewManager(fragment))) {
    override fun getItemType(t: ChannelItem): Int = if (t in added) -1 else 0
}

/** Whether a device of the lists is one of the cloud's (not a device on the local network). */
object DeviceUtils {
    @JvmStatic
    fun isCloudDevice(device: IDeviceInfo): Boolean = device is DeviceInfoEx
}
