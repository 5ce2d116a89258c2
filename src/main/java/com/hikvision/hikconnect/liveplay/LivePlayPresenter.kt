package com.hikvision.hikconnect.liveplay

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import io.reactivex.Observable
import retrofit2.http.GET
import unnamed.RequestTask

/**
 * A window's alarm outputs: reads the device's outputs (ISAPI) when the window gets its controller;
 * the output pages switch them and tell this controller.
 */
open class LivePlayPresenter(livePlayView: LivePlayView) : LiveController(livePlayView) {

    val livePlayState: LivePlayState?
        get() = livePlayView.state

    /** The device's outputs, null until read. */
    var outputList: List<OutputListResp>? = null

    /** The outputs as the alarm output page takes them (its extra OutputAlarmConfigs). */
    fun alarmOutputConfigs() = ArrayList(outputList.orEmpty().map {
        DeviceAlarmOutputInfo(it.Output.id, true, it.Output.status == OutputStatus.on, it.Output.name)
    })

    init {
        livePlayView.state?.deviceSerial?.let { serial ->
            val main = Handler(Looper.getMainLooper())
            RequestTask.executor.execute {
                try {
                    val list = ISAPIFactory.emitter().create(OutputApi::class.java).outputs(serial).blockingFirst().OutputList
                    main.post { outputList = list; notifyComponentListeners() }
                } catch (e: Exception) {
                    // A device without outputs answers nothing to read.
                }
            }
        }
    }

    class OutputListResult : BaseResponseStatusResp() {
        var OutputList: List<OutputListResp>? = null
    }

    class OutputListResp : ProguardFree {
        var Output = Output()
    }

    class Output : ProguardFree {
        var id = 0
        var name: String? = null
        /** OutputStatus.on or off. */
        var status: String? = null
    }

    interface OutputApi {
        @GET("/ISAPI/System/IO/outputs?format=json")
        fun outputs(@DeviceSerial deviceSerial: String): Observable<OutputListResult>
    }
}
