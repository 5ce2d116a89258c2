/*
 * Loads and saves the panel's custom message for the current device. loadData merges a capability
 * request with the message-config request, skipping the first when IsapiDataCache already holds a
 * capability. It keeps each result as it arrives and passes both to the view on completion.
 * saveMessage writes one message back and tells the view once the panel accepts it. The activity
 * reads and writes customMessage directly, so that field is state shared between presenter and
 * screen.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import io.reactivex.Observable
import unnamed.AppSession
import unnamed.IsapiDataCache

class CommonMessagePresenter(view: CommonMessageContract.View2) :
    BasePresenter(view), CommonMessageContract.Presenter {
  private val view: CommonMessageContract.View2
  private val deviceId: String
  var capability: CustomMessageCapResp? = null
  var customMessage: CustomMessageResp? = null

  init {
    this.view = view
    // Read once at construction, so every request from this presenter targets the same device.
    deviceId = AppSession.getInstance().getDeviceId()
  }

   fun loadData() {
    view.showWaitingDialog()
     val requestList = ArrayList<Observable<BaseResponseStatusResp>>()
     // A cached capability is reused as is; if none is cached, the cast yields null and the
     // capability is fetched.
     capability = IsapiDataCache.cacheMap[CustomMessageCapResp::class.java.name] as CustomMessageCapResp?
     if (capability == null) {
       requestList.add(Axiom2HttpUtil.getCustomMessageCap(deviceId))
     }
     requestList.add(Axiom2HttpUtil.getCustomMessageConfig(deviceId))
     // Merged responses can arrive in any order, so onNext sorts them by type rather than
     // position.
     val observable: Observable<BaseResponseStatusResp> = Observable.merge(requestList)
     subscribe(observable, object : Axiom2Subscriber<BaseResponseStatusResp>(
         this.view
     ){
       override fun dismissWaitingDialog() {
         this@CommonMessagePresenter.view.dismissWaitingDialog()
       }

       // An error in either request skips onComplete, so the screen shows the retry layout instead
       // of content.
       override fun onError(e: Throwable) {
         super.onError(e)
         this@CommonMessagePresenter.view.showError()
       }

       override fun onNext(t: BaseResponseStatusResp) {
         if (t is CustomMessageCapResp) {
           capability = t
         } else if (t is CustomMessageAllResp) {
           // Only the first message is kept; a null or empty list leaves customMessage null.
           customMessage = t.customMessageList?.firstOrNull()
         }
       }

       // Runs once after both requests finish, so the view always gets both results together.
       override fun onComplete() {
         dismissWaitingDialog()
         this@CommonMessagePresenter.view.showMessageContent(capability, customMessage)
       }
     })

  }


  /** Stores content as the panel's custom message (its first one, or a new one with id 1). */
  fun saveMessage(content: String?) {
    val message = customMessage ?: CustomMessageResp().apply { id = 1 }
    message.customMessageContent = content
    view.showWaitingDialog()
    subscribe(Axiom2HttpUtil.setCustomMessageConfig(deviceId, listOf(message)), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
      override fun onNext(t: BaseResponseStatusResp) {
        view.dismissWaitingDialog()
        // Kept so a later save updates the same object; a newly created id-1 message is stored
        // only after success.
        customMessage = message
        view.onMessageSaved()
      }
    })
  }
}
