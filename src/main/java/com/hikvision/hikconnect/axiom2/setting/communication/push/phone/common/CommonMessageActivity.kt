/*
 * Screen for editing the panel's custom message text. onCreate builds the presenter, wires the
 * buttons, attaches the text watcher and calls loadData. The presenter then calls back
 * showMessageContent or showError, and onMessageSaved after a save. The save button's enabled
 * state also marks unsaved edits: showMessageContent disables it while filling the text, and
 * onBackPressed asks for confirmation before leaving while it is enabled. messageContent holds the
 * current text and maxLength the device's length limit, and the activity itself is handed to the
 * watcher.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import kotlin.jvm.internal.Ref
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.MessageTextWatcher

class CommonMessageActivity : BaseActivity(), CommonMessageContract.View2 {

  lateinit var mPresenter: CommonMessagePresenter
  var messageContent: String? = null
  /**
   * Stays 128 unless the loaded capability reports a limit.
   */
  var maxLength: Int = 128

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(AxiomLayouts.activity_common_message_axiom2_compoment)
    mPresenter = CommonMessagePresenter(this)
    findViewById<TitleBar>(AxiomViewIds.title_bar).apply {
      setTitleBarClickListener { onBackPressed() }
      setTitleText(AxiomStrings.ax2_commom_msg_title)
    }
    findViewById<Button>(AxiomViewIds.save_message).setOnClickListener {
      // Writes the current text into the presenter's loaded message (none when no message was
      // loaded), then stores it on the panel; the page closes once the panel has it.
      mPresenter.customMessage?.customMessageContent = messageContent
      mPresenter.saveMessage(messageContent)
    }
    // Restores the content layout before reloading; if the load fails again, showError hides it.
    findViewById<TextView>(AxiomViewIds.area_retry).setOnClickListener {
      findViewById<LinearLayout>(AxiomViewIds.errorRetryLayout).visibility = View.GONE
      findViewById<LinearLayout>(AxiomViewIds.contentSv).visibility = View.VISIBLE
      mPresenter.loadData()
    }
    findViewById<ImageView>(AxiomViewIds.iv_delete).setOnClickListener {
      // Clearing goes through the text watcher like any other edit.
      findViewById<EditText>(AxiomViewIds.message_content).setText("")
    }

    // Shared with the watcher, which keeps the last accepted text in it
    val previousMessage = Ref.ObjectRef<String>()
    // Starts empty, so the first change is compared against "".
    previousMessage.element = ""
    findViewById<EditText>(AxiomViewIds.message_content).addTextChangedListener(MessageTextWatcher(this, previousMessage))
    mPresenter.loadData()
  }

  /**
   * 报警消息内容加载完毕
   */
  override fun showMessageContent(capResp: CustomMessageCapResp?, messageResp: CustomMessageResp?) {
    // Becomes "" when the panel has no message, so the save button never sends null from a fresh
    // load.
    messageContent = messageResp?.customMessageContent ?: ""
    // For example, a capability max of 64 sets maxLength to 64; a missing capability or limit
    // leaves 128.
    capResp?.customMessageContent?.apply {
      maxLength = max
    }
    // Disabled before setText, which fires the text watcher, so the loaded text starts out as
    // unedited.
    findViewById<Button>(AxiomViewIds.save_message).isEnabled = false
    findViewById<EditText>(AxiomViewIds.message_content).setText(messageResp?.customMessageContent ?: "")
  }

  /**
   * 消息内容加载失败
   */
  override fun showError() {
    findViewById<LinearLayout>(AxiomViewIds.errorRetryLayout).visibility = View.VISIBLE
    findViewById<LinearLayout>(AxiomViewIds.contentSv).visibility = View.GONE
  }

  /**
   * Closes only after the panel accepts the save; a failed save keeps the page open.
   */
  override fun onMessageSaved() = finish()

  override fun onBackPressed() {
    // An enabled save button counts as unsaved edits. OK leaves without saving, and Cancel stays
    // on the page.
    if (findViewById<Button>(AxiomViewIds.save_message).isEnabled) {
      AlertDialog.Builder(this)
          .setMessage(AxiomStrings.ax2_common_msg_alert)
          .setPositiveButton(AxiomStrings.hc_public_ok) { _, _ -> super.onBackPressed() }
          .setNegativeButton(AxiomStrings.hc_public_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
          .show()
    } else {
      super.onBackPressed()
    }
  }
  companion object {
    const val initialCode: Int = 0
  }
}
