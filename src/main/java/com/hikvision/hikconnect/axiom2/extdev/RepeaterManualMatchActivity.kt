/*
 * Lets the user choose which devices a repeater manually forwards. onCreate reads the repeater id
 * from the intent. It then merges the repeater's manual-forward request with a capability request,
 * the latter only when none is cached, and passes the results to a subscriber together with the
 * presenter. The first showDevices call builds the adapter and the device-type filter items, and
 * later calls only refresh the list. onItemClick toggles devices in the presenter's
 * filterDeviceList while keeping presenter.selectedRxCount at or below presenter.maxRxNum.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.GetRepeaterManualForwardReq
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import kotlin.collections.firstOrNull
import kotlin.collections.sortedBy
import kotlinx.android.synthetic.main.activity_repeater_manual_match_axiom2_component.*
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.DeviceMatchAdapter
import unnamed.DialogUtils
import unnamed.OnDeviceTypeClickListener
import unnamed.OnSaveClickListener
import unnamed.RepeaterManualMatchSubscriber

class RepeaterManualMatchActivity : BaseActivity(), RepeaterManualMatchContract.RepeaterManualMatchView,
    DeviceMatchAdapter.OnItemClickListener {

    /**
     * Repeater id taken from the intent, and 0 when the extra is missing. It goes into the request
     * body, while the request path uses presenter.deviceId.
     */
    internal var deviceId: Int = DEFAULT_DEVICE_ID
    private var adapter: DeviceMatchAdapter? = null
    /**
     * Items for the device-type action sheet. They are filled only on the first showDevices call,
     * with the "all" entry at index 0.
     */
    val typeItems = arrayListOf<ActionSheetListDialog.ItemInfo>()
    private var deviceTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    val presenter by lazy {
        RepeaterManualMatchPresenter(this, this)
    }

    /**
     * The adapter keeps the list from the first call. Later calls only notify it, so a different
     * list passed afterwards is never shown.
     */
    override fun showDevices(devices: ArrayList<RepeaterMatchDeviceInfo>) {
        if (adapter == null) {
            adapter = DeviceMatchAdapter(devices, this, this)
            // Keying by typeKey drops repeated types. Five devices with two distinct typeKeys give
            // two items, and the last device seen decides each key's type.
            val deviceTypes = devices.associateTo(HashMap()) { it.typeKey to it.type }.values
            // Nulls sort first under sortedBy and are then skipped, so only non-null types become
            // items.
            deviceTypes.sortedBy { it?.number }.forEach {
                it ?: return@forEach
                typeItems.add(
                    ActionSheetListDialog.ItemInfo(getString(it.nameResId), it.type.firstOrNull())
                )
            }
            // The "all" entry is inserted after sorting, so it stays first. Its type is null.
            typeItems.add(0, ActionSheetListDialog.ItemInfo(getString(AxiomStrings.all), null, 2))
            rv_device.adapter = adapter
            // The empty state is set only on the first call and is not updated on later refreshes.
            if (devices.isEmpty()) {
                tv_no_device.visibility = View.VISIBLE
                tv_device_type.visibility = View.GONE
            } else {
                tv_no_device.visibility = View.GONE
                tv_device_type.visibility = View.VISIBLE
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showMessage(message: String) {
        DialogUtils.showWithButton(AlertDialog.Builder(this).setMessage(message), AxiomStrings.i_know, null)
    }

    /**
     * An RX device is counted before the limit check, and the count is undone if it went over.
     * With maxRxNum 2 and two RX already checked, tapping a third gives 3 > 2, the count goes back
     * to 2, a message is shown and the device stays unchecked. Unchecking an RX device, or tapping
     * a non-RX one, always toggles.
     */
    override fun onItemClick(position: Int) {
        val deviceInfo = presenter.filterDeviceList[position]
        if (deviceInfo.role == "RX" && !deviceInfo.checked) {
            presenter.selectedRxCount++
        } else if (deviceInfo.role == "RX" && deviceInfo.checked){
            presenter.selectedRxCount--
        }
        if (presenter.selectedRxCount > presenter.maxRxNum) {
            presenter.selectedRxCount--
            presenter.view.showMessage(presenter.context.getString(AxiomStrings.ax2_match_rx_tip, presenter.maxRxNum.toString()))
        } else {
            deviceInfo.checked = !deviceInfo.checked
        }
        // This goes back through the view, which now only notifies the existing adapter.
        presenter.view.showDevices(presenter.filterDeviceList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_repeater_manual_match_axiom2_component)

        deviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", DEFAULT_DEVICE_ID)

        title_bar.setTitle(AxiomStrings.ax2_manual_forward)
        title_bar.addBackButton()

        tv_device_type.setOnClickListener(OnDeviceTypeClickListener(this, 2))
        rv_device.layoutManager = LinearLayoutManager(this)
        title_bar.addRightButton(AxiomResourceIds.title_save, OnSaveClickListener(this, 8))

        // The body names this repeater only.
        val req = GetRepeaterManualForwardReq()
        val requestList = ArrayList<Observable<out Any>>()
        req.repeaterID = ArrayList()
        req.repeaterID?.add(deviceId)
        requestList.add(Axiom2HttpUtil.getRepeaterManualForward(presenter.deviceId, req))
        // The capability is only requested when it is not cached yet
        if (presenter.manualForwardCap == null) {
            requestList.add(Axiom2HttpUtil.getRepeaterManualForwardCap(presenter.deviceId))
        }
        presenter.view.showWaitingDialog()
        // merge subscribes to both requests at once and passes each response on as it arrives. The
        // subscriber can therefore get them in either order.
        presenter.subscribeRequest(Observable.merge(requestList), RepeaterManualMatchSubscriber(presenter, presenter.view))
    }

    companion object {
        private const val DEFAULT_DEVICE_ID = 0
    }
}
