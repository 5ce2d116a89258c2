/*
 * Lists the employee's devices for the attendance id passed in the arguments and acts on a tap.
 * The list is fetched through the presenter's API on an IO thread, and each item is wrapped in
 * SaasDeviceInfoEx. The inner adapter reads the shared devices list by position. A device with
 * permission opens its door through the presenter. One without permission asks for it, and a grant
 * reloads the whole list so the row gets its new action.
 */
package com.hikvision.hikconnect.attendance.page.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.attendance.data.SaasDeviceInfoEx
import com.hikvision.hikconnect.attendance.page.BaseAttendancePresenter
import com.hikvision.hikconnect.sdk.app.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.BaseAttendanceView

/**
 * The attendance and door devices of the employee's attendance system (KEY_ATTENDANCE_ID): a
 * device the employee may use opens its door, another asks for the permission first.
 */
class AttendanceDeviceListFragment : BaseFragment(), BaseAttendanceView {

    /**
     * Holds the request subscriptions (addDisposable) and carries out the door opening and the
     * permission request.
     */
    private val presenter = BaseAttendancePresenter(this)
    /**
     * Shared by loadDevices, which replaces its contents, and the adapter, which reads it by
     * position; both run on the main thread.
     */
    private val devices = ArrayList<SaasDeviceInfoEx>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attendance_device_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.attendance_device_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DeviceAdapter()
        }
        // Runs on every view creation, so a recreated view fetches the list again.
        loadDevices()
    }

    private fun loadDevices() {
        // A missing argument becomes an empty id, which is still sent to the service.
        val attendanceId = arguments?.getString("KEY_ATTENDANCE_ID").orEmpty()
        presenter.addDisposable(presenter.getHikConvergenceApi().getSaasDeviceList(attendanceId).rxResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                devices.clear()
                // The list was cleared first, so an answer without data or devices leaves it
                // empty.
                resp.data?.devices?.forEach { devices.add(SaasDeviceInfoEx(it)) }
                // view is null once the fragment's view is gone; then only devices is updated and
                // nothing is redrawn.
                view?.findViewById<RecyclerView>(R.id.attendance_device_rv)?.adapter?.notifyDataSetChanged()
            }, { showToast(it.message) }))
    }

    private fun onAction(device: SaasDeviceInfoEx) {
        val info = device.saasDeviceInfo
        // The same flag chose the button text in the adapter, so the tap does what the row says.
        if (info.permission) {
            presenter.openDoor(info.deviceSerial, info.channelNo, info.doorNum) { opened ->
                if (opened) showToast(R.string.attendance_door_opened)
            }
        } else {
            // A grant reloads from the server rather than flipping this row, so the new permission
            // is whatever the service now reports.
            presenter.requestDevicePermission(requireContext(), info.deviceSerial, info.channelNo) { granted ->
                if (granted) loadDevices()
            }
        }
    }

    private inner class DeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attendance_device, parent, false)) {}

        override fun getItemCount(): Int = devices.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val device = devices[position]
            // The online or offline string takes the device name as its format argument.
            holder.itemView.findViewById<TextView>(R.id.attendance_device_name).text =
                getString(if (device.isOnline()) R.string.attendance_device_online else R.string.attendance_device_offline, device.getDeviceName())
            holder.itemView.findViewById<TextView>(R.id.attendance_device_action).apply {
                setText(if (device.saasDeviceInfo.permission) R.string.attendance_open_door else R.string.attendance_ask_permission)
                // The listener captures the device bound to this row at bind time.
                setOnClickListener { onAction(device) }
            }
        }
    }
}
