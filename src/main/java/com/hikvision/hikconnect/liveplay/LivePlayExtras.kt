package com.hikvision.hikconnect.liveplay

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.isapi.DeviceSerial
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.controller.http.SupplementLightV2Response
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import unnamed.RequestTask

/**
 * A window's supplement light: reads the camera's light settings (ISAPI) when the window gets its
 * controller and sets the light's mode and brightness on the camera.
 */
open class LivePlayExtras(livePlayView: LivePlayView) : LiveController(livePlayView) {

    /** The camera's light settings, null until read (or when the camera has none). */
    var supplementLightResponse: SupplementLightV2Response? = null
        private set

    private val main = Handler(Looper.getMainLooper())

    private val api: SupplementLightApi
        get() = ISAPIFactory.emitter().create(SupplementLightApi::class.java)

    init {
        val state = livePlayView.state
        val serial = state?.deviceSerial
        if (serial != null) {
            RequestTask.executor.execute {
                try {
                    val light = api.get(serial, state.channelNo).blockingFirst()
                    main.post { supplementLightResponse = light; notifyComponentListeners() }
                } catch (e: Exception) {
                    // A camera without a supplement light answers nothing to read.
                }
            }
        }
    }

    /** Smart light (auto) or off, at the brightness given. */
    fun setSupplementLightMode(brightness: Int, auto: Boolean) {
        put(SupplementLightV2Response().apply {
            supplementLightMode = if (auto) SupplementLightV2Response.SUPPLEMENT_LIGHT_MODE_AUTO else SupplementLightV2Response.SUPPLEMENT_LIGHT_MODE_CLOSE
            mixedLightBrightnessRegulatMode = supplementLightResponse?.mixedLightBrightnessRegulatMode
                ?: SupplementLightV2Response.MIXED_LIGHT_BRIGHTNESS_REGULAT_MODE_AUTO
            whiteLightBrightness = brightness
        })
    }

    /** The brightness limit, in the mode the light has now. */
    fun setSupplementLightBrightLimit(brightness: Int) {
        put(SupplementLightV2Response().apply {
            supplementLightMode = supplementLightResponse?.supplementLightMode
            mixedLightBrightnessRegulatMode = supplementLightResponse?.mixedLightBrightnessRegulatMode
            whiteLightBrightness = brightness
        })
    }

    private fun put(light: SupplementLightV2Response) {
        val state = livePlayView.state ?: return
        val serial = state.deviceSerial ?: return
        RequestTask.executor.execute {
            try {
                api.put(serial, state.channelNo, light).blockingFirst()
                main.post { supplementLightResponse = light; notifyComponentListeners() }
            } catch (e: Exception) {
                main.post { notifyComponentListeners() }
            }
        }
    }

    interface SupplementLightApi {
        @GET("/ISAPI/Image/channels/{channel}/supplementLight")
        fun get(@DeviceSerial deviceSerial: String, @Path("channel") channel: Int): Observable<SupplementLightV2Response>

        @PUT("/ISAPI/Image/channels/{channel}/supplementLight")
        fun put(@DeviceSerial deviceSerial: String, @Path("channel") channel: Int, @Body light: SupplementLightV2Response): Observable<BaseResponseStatusResp>
    }
}
