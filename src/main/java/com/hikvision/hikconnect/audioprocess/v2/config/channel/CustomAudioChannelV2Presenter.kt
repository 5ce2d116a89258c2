/*
 * Presenter that holds state shared between the fragment and the callables and consumers it is
 * handed to: the view, the camera list, a loading flag and the loaded capability. Both API clients
 * are built lazily on first access, one from ISAPIFactory's emitter and one from the Retrofit
 * instance that RetrofitFactory provides.
 */
package com.hikvision.hikconnect.audioprocess.v2.config.channel

import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelCameraInfoV2Model
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.network.core.RetrofitFactory
import unnamed.AudioChannelContractPresenter
import unnamed.AudioChannelContractView
import unnamed.CustomAudioApi
import unnamed.CustomAudioIsapiApi

class CustomAudioChannelV2Presenter(val view: AudioChannelContractView) : BasePresenter(view), AudioChannelContractPresenter {
    /**
     * Private; callers reach it only through getIsapiApi.
     */
    private val isapiService by lazy {
        return@lazy ISAPIFactory.emitter().create(CustomAudioIsapiApi::class.java)
    }
    val retrofitService by lazy {
        return@lazy RetrofitFactory.getRetrofit().create(CustomAudioApi::class.java)
    }

    /**
     * One list lasts for the presenter's lifetime; loadCameras clears it instead of replacing it.
     */
    val cameraList = ArrayList<ChannelCameraInfoV2Model>()

    var isLoading = false

    /** The device's custom-audio format and limits (AudioCapabilityCallable loads them, ChannelPickerConsumer keeps them); null until then. */
    var capability: com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelAudioV2Param? = null

    fun getIsapiApi(): CustomAudioIsapiApi {
        return isapiService
    }
}
