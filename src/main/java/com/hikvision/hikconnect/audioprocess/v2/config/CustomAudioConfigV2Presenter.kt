package com.hikvision.hikconnect.audioprocess.v2.config

import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelAudioV2Param
import com.hikvision.hikconnect.audioprocess.widget.CustomAudioConfigResultModel
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.isapi.exception.BaseISAPIException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import android.util.Base64
import unnamed.CustomAudioConfigView
import unnamed.CustomAudioIsapiApi
import unnamed.CustomAudioReq
import unnamed.Device433h5Api
import unnamed.SchedulerProvider
import java.io.File

/**
 * The custom audio page: the phone's voices (PcmStore), their preview, and the push of the picked
 * one to the channel of audioParam through the device's ISAPI.
 */
open class CustomAudioConfigV2Presenter(val view: CustomAudioConfigView) : BasePresenter(view) {

    /** The channel and the format and size limit of its voices; null until the page sets it. */
    var audioParam: ChannelAudioV2Param? = null

    private val isapi by lazy { ISAPIFactory.emitter().create(CustomAudioIsapiApi::class.java) }

    /** Shows the loaded voices, the one picked before still picked; without a channel, the error view stays. */
    fun showVoices(voices: List<PcmModel>) {
        if (audioParam == null) {
            view.showErrorView()
            return
        }
        val picked = view.getAdapter().dataList.firstOrNull { it.isSelected }?.fileId
        voices.forEach { it.isSelected = it.fileId == picked }
        view.showList(voices)
    }

    /** Plays the voice (on a worker thread); false when it could not be played. */
    fun play(model: PcmModel, params: AudioCodecParam): Boolean = Device433h5Api.startPlay(model.filePath, params)

    fun onPlayed(played: Boolean) {
        if (!played) {
            view.showToast(R.string.play_failed)
        }
    }

    /**
     * Pushes the picked voice to the channel: refused without a pick or when larger than the
     * channel's audioFileMaxCapacity (KB); the result dialog tells how it went.
     */
    fun push(deviceSerial: String) {
        val param = audioParam ?: return
        val voice = view.getAdapter().dataList.firstOrNull { it.isSelected }
        if (voice == null) {
            view.showToast(R.string.custom_voice_none_selected)
            return
        }
        val file = File(voice.filePath)
        val capacity = param.audioFileMaxCapacity.toLongOrNull()
        if (capacity != null && file.length() > capacity * 1024) {
            view.showToast(R.string.custom_voice_too_large)
            return
        }
        val audio = CustomAudioReq.Audio(voice.displayName, param.audioType, param.samplingRate, param.samplingBits,
            param.audioChannelNum, Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
        view.showWaitingDialog()
        addDisposable(isapi.setCustomAudio(deviceSerial, param.channelId, CustomAudioReq(audio))
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ showResult(param, 0) }, { showResult(param, (it as? BaseISAPIException)?.errorCode ?: -1) }))
    }

    private fun showResult(param: ChannelAudioV2Param, errorCode: Int) {
        view.dismissWaitingDialog()
        view.showResults(arrayListOf(CustomAudioConfigResultModel(param.channelName, errorCode)))
    }
}
