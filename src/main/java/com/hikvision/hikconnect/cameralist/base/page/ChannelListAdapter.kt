/*
 * Flattens the presenter's rows into one list for a RecyclerView: setRows puts each device's
 * offered cameras right after it and keeps a parallel list of owning devices. Layout ids serve as
 * view types, binding reads the selection from the fragment, and row clicks go back to the
 * fragment's tap handlers.
 */
package com.hikvision.hikconnect.cameralist.base.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.ChannelItem
import unnamed.IDeviceInfo
import unnamed.R
import unnamed.TitleItemModel

/**
 * The rows of a channel list: titles, devices and, after each device, its cameras (with check
 * boxes while the list picks cameras).
 */
internal class ChannelListAdapter(private val fragment: BaseChannelListFragment) : RecyclerView.Adapter<ChannelListAdapter.Holder>() {

    private val rows = ArrayList<Any>()
    /**
     * Same length as rows: null for a title, the device itself for a device row, the owning device
     * for a camera.
     */
    private val devices = ArrayList<IDeviceInfo?>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setRows(data: List<Any>) {
        rows.clear()
        devices.clear()
        // Example: [title, D] with D offering C1 and C2 gives rows [title, D, C1, C2] and devices
        // [null, D, D, D].
        for (row in data) {
            rows.add(row)
            devices.add(row as? IDeviceInfo)
            if (row is IDeviceInfo) {
                fragment.presenter.getOfferedCameras(row).forEach {
                    rows.add(it)
                    devices.add(row)
                }
            }
        }
        // Redraws every row, since one tap can change camera and device check boxes alike.
        notifyDataSetChanged()
    }

    fun isCamera(position: Int) = rows.getOrNull(position) is ChannelItem

    override fun getItemCount() = rows.size

    /**
     * Returns layout ids, so onCreateViewHolder inflates the view type directly.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is TitleItemModel -> R.layout.channel_list_title_item
        is IDeviceInfo -> R.layout.channel_list_device_item
        else -> R.layout.channel_list_camera_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        val selectable = fragment.isSelectable()
        when (val row = rows[position]) {
            is TitleItemModel -> view.findViewById<TextView>(R.id.title_tv).text = row.title
            is IDeviceInfo -> {
                // Falls back to the serial when the device is not a DeviceInfoEx or has no name.
                view.findViewById<TextView>(R.id.device_name_tv).text = (row as? DeviceInfoEx)?.deviceName ?: row.getDeviceSerial()
                view.findViewById<CheckBox>(R.id.device_check).apply {
                    visibility = if (selectable) View.VISIBLE else View.GONE
                    isChecked = fragment.presenter.isAllSelected(row)
                }
                // The listener is set on every bind, so a reused view calls back with the row it
                // now shows.
                view.setOnClickListener { fragment.onDeviceSelectClick(row) }
            }
            is ChannelItem -> {
                view.findViewById<TextView>(R.id.camera_name_tv).text =
                    (row as? CameraInfoEx)?.cameraName ?: row.getChannelNo().toString()
                view.findViewById<CheckBox>(R.id.camera_check).apply {
                    visibility = if (selectable) View.VISIBLE else View.GONE
                    isChecked = fragment.isCameraSelected(row)
                }
                // Camera rows added by setRows always have their device in the parallel list.
                val device = devices[position]!!
                view.setOnClickListener { fragment.onCameraItemClick(device, row) }
            }
        }
    }
}
