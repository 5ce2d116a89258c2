/*
 * Loads and sets the panel's custom voice for the current device. loadData merges a capability
 * request, skipped when IsapiDataCache already has one, with the audio-config request. It keeps
 * each result by type as it arrives and calls showAudioInfo once both complete, while any error
 * shows the retry layout. importAudio writes one voice entry and, on success, runs loadData again
 * so the screen shows what the panel now reports.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import io.reactivex.Observable
import unnamed.AppSession
import unnamed.IsapiDataCache

class CommonVoicePresenter(view: CommonVoiceContract.View2) :
    BasePresenter(view), CommonVoiceContract.Presenter {
  private val view: CommonVoiceContract.View2
  private val deviceId: String
  var capability: CustomAudioCapResp? = null
  var audio: CustomAudioResp? = null

  init {
    this.view = view
    deviceId = AppSession.getInstance().getDeviceId()
  }

  fun loadData() {
    view.showWaitingDialog()
    val requestList = ArrayList<Observable<BaseResponseStatusResp>>()
    // A cached capability is reused; if none is cached, the cast yields null and the capability is
    // fetched.
    capability =
        IsapiDataCache.cacheMap[CustomAudioCapResp::class.java.name] as CustomAudioCapResp?
    if (capability == null) {
      requestList.add(Axiom2HttpUtil.getCustomAudioCap(deviceId))
    }
    requestList.add(Axiom2HttpUtil.getCustomAudioConfig(deviceId))
    val observable: Observable<BaseResponseStatusResp> = Observable.merge(requestList)
    subscribe(observable, object : Axiom2Subscriber<BaseResponseStatusResp>(
        this.view
    ){
      override fun dismissWaitingDialog() {
        this@CommonVoicePresenter.view.dismissWaitingDialog()
      }

      override fun onError(e: Throwable) {
        super.onError(e)
        this@CommonVoicePresenter.view.showError()
      }

      override fun onNext(t: BaseResponseStatusResp) {
        if (t is CustomAudioCapResp) {
          capability = t
        } else if (t is CustomAudioAllResp) {
          // Only the first voice is kept; a null or empty list leaves audio null.
          audio = t.customAudioList?.firstOrNull()
        }
      }

      override fun onComplete() {
        dismissWaitingDialog()
        this@CommonVoicePresenter.view.showAudioInfo(capability, audio)
      }
    })

  }

  /** Sends the picked voice (by its name) to the panel as its custom voice, then shows the panel's voice again. */
  fun importAudio(name: String) {
    view.showWaitingDialog()
    // For example, a loaded voice with id 3 is overwritten as id 3; with none loaded, id 1 is
    // used. Only the name is sent.
    val voice = CustomAudioResp().apply { id = audio?.id ?: 1; customAudioName = name }
    subscribe(Axiom2HttpUtil.setCustomAudioConfig(deviceId, listOf(voice)), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
      override fun onNext(t: BaseResponseStatusResp) {
        view.dismissWaitingDialog()
        // Reloads instead of setting audio locally, so showAudioInfo reflects the panel's answer
        // and disables import when a name comes back.
        loadData()
      }
    })
  }
}
