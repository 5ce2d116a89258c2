/*
 * Loads every channel's cloud plan for one device and lets the user switch each channel's cloud
 * recording. onCreate reads the serial, wires the list and the adapter's switch callback, then
 * calls load(). load() fetches the plans on the IO thread and rebuilds the adapter's list on the
 * main thread, two rows per channel. A switch change goes to setEnable(), which sends one PUT; if
 * that fails, it calls load() again so the switches show the server's state once more.
 */
package com.hikvision.hikconnect.devicesetting.cloud

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.cloud.CloudPlanType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ApiCall
import unnamed.ChannelCloudPlanItem
import unnamed.R

/**
 * A device's cloud storage (EXTRA_DEVICE_ID): each channel's plan as the cloud has it and the
 * channel's cloud recording switch (ChannelCloudPlanAdapter); a channel without a plan cannot record.
 */
class CloudPlanActivity : BaseActivity() {

    /**
     * One channel's entry in the plans response: planType holds a CloudPlanType name as text, and
     * enable is the channel's recording switch.
     */
    class ChannelPlan : ProguardFree {
        var channelNo = 0
        var channelName: String? = null
        var planType: String? = null
        var planDesc: String? = null
        var enable = false
    }

    class ChannelPlansResp : BaseRespV3() {
        var channels: List<ChannelPlan>? = null
    }

    interface CloudPlanApi {
        @GET("/v3/cloud/v1/devices/{deviceSerial}/plans")
        fun plans(@Path("deviceSerial") deviceSerial: String): ApiCall<ChannelPlansResp>

        @PUT("/v3/cloud/v1/devices/{deviceSerial}/{channelNo}/enable")
        fun enable(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int,
                   @Query("enable") enable: Boolean): ApiCall<BaseRespV3>
    }

    val adapter = ChannelCloudPlanAdapter()
    private lateinit var deviceSerial: String
    /**
     * This is a getter, so each access builds a new service from RetrofitFactory instead of
     * keeping one.
     */
    private val api get() = RetrofitFactory.createV3().create(CloudPlanApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_plan)
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.cloud_plan_title); addBackButton() }
        findViewById<RecyclerView>(R.id.cloud_plan_list).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.onSwitchChanged = { channelNo, enable -> setEnable(channelNo, enable) }
        load()
    }

    private fun load() {
        showWaitingDialog()
        addDisposable(api.plans(deviceSerial).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                dismissWaitingDialog()
                // Cleared first so that a reload after a failed switch replaces the rows instead
                // of adding a second set.
                adapter.dataList.clear()
                resp.channels.orEmpty().forEach {
                    // The plan text must equal an enum name exactly; a null or unmatched text
                    // falls back to CloudPlanType.NULL.
                    val type = CloudPlanType.values().firstOrNull { t -> t.name == it.planType } ?: CloudPlanType.NULL
                    // Top row with name, plan type and description; a channel with no name shows
                    // its number, so channel 3 reads "3".
                    adapter.dataList.add(ChannelCloudPlanItem(ViewType.Top, it.channelNo, it.channelName ?: "${it.channelNo}", type, it.planDesc))
                    // Bottom row of the same channel carries the switch, checked from enable, so
                    // each channel adds exactly two items.
                    adapter.dataList.add(ChannelCloudPlanItem(ViewType.Bottom, it.channelNo, planType = type, checked = it.enable))
                }
                adapter.notifyDataSetChanged()
            }, { dismissWaitingDialog(); showToast(R.string.hc_public_operational_fail) }))
    }

    private fun setEnable(channelNo: Int, enable: Boolean) {
        showWaitingDialog()
        // On success only the dialog closes, since the switch already shows the new state; on
        // failure load() rebuilds the list from the server.
        addDisposable(api.enable(deviceSerial, channelNo, enable).toObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dismissWaitingDialog() }, { dismissWaitingDialog(); showToast(R.string.hc_public_operational_fail); load() }))
    }
}
