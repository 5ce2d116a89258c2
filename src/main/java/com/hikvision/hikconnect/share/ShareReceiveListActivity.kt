/*
 * Loads the account's received device shares and shows one row per share with an accept button.
 * Accepting posts the device serial; on success it restarts the device list loader so the
 * account's devices load again, then reloads the shares. Every request runs on the io scheduler,
 * answers on the main thread and is registered through addDisposable. Failures show a toast built
 * from the network error with a screen-specific fallback text.
 */
package com.hikvision.hikconnect.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import unnamed.R
import unnamed.SchedulerProvider

/**
 * The list of device shares received: each row tells who shares which device; accepting one adds
 * the device to the account's devices, which the home page then loads again.
 */
class ShareReceiveListActivity : BaseActivity() {

    /**
     * This is a getter, so each call builds a new service from the V3 Retrofit factory.
     */
    private val api get() = RetrofitFactory.createV3().create(ReceivedShareApi::class.java)
    /**
     * Backs the adapter; it is cleared and refilled on the main thread at each load.
     */
    private val shares = ArrayList<ReceivedShare>()
    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_receive_list_activity)
        findViewById<RecyclerView>(R.id.share_receive_list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        load()
    }

    private fun load() {
        addDisposable(api.getReceivedShares().toObservable().subscribeOn(SchedulerProvider.io).observeOn(SchedulerProvider.mainThread())
            .subscribe({ resp ->
                shares.clear()
                // A null list from the cloud shows as an empty list.
                shares.addAll(resp.shares.orEmpty())
                adapter.notifyDataSetChanged()
            }, { e -> showToast(dealNetErrorMsg(e, getString(R.string.share_receive_load_fail))) }))
    }

    private fun accept(share: ReceivedShare) {
        // Both the success and the failure path dismiss this waiting dialog again.
        showWaitingDialog()
        addDisposable(api.acceptShare(share.deviceSerial).toObservable().subscribeOn(SchedulerProvider.io).observeOn(SchedulerProvider.mainThread())
            .subscribe({
                dismissWaitingDialog()
                DeviceManager.getListLoader<DeviceInfoExt, CameraInfoExt>().restart()
                // Reloads the shares list after starting the device list reload.
                load()
            }, { e ->
                dismissWaitingDialog()
                showToast(dealNetErrorMsg(e, getString(R.string.share_receive_accept_fail)))
            }))
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The holder is an anonymous subclass, so each bind looks up the row's views by id.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_receive, parent, false)) {}

        override fun getItemCount(): Int = shares.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val share = shares[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.share_receive_sharer).text = getString(R.string.share_receive_from, share.sharer.orEmpty())
            // Shows the serial when the share has no name; a null sharer shows as empty text.
            row.findViewById<TextView>(R.id.share_receive_device).text = share.deviceName ?: share.deviceSerial
            // The click accepts the share bound to this row at bind time.
            row.findViewById<View>(R.id.share_receive_accept).setOnClickListener { accept(share) }
        }
    }
}
