/*
 * Screen for picking a local audio file and setting it as the panel's custom voice. Tapping
 * ly_proco_type opens the file picker with request code 101. onActivityResult stores the picked id
 * and path and shows the file name, and import_audio sends that shown name through the presenter,
 * which reloads so showAudioInfo refreshes. import_audio's enabled state marks a pending pick. A
 * complete pick result enables it, while clearing, a delete result or a panel that already has a
 * voice disable it, and onBackPressed asks before leaving while it is enabled. Load failures
 * switch to the retry layout.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AxiomLayouts
import unnamed.AxiomStrings
import unnamed.AxiomViewIds

class CommonVoiceActivity : BaseActivity(), CommonVoiceContract.View2 {

  lateinit var mPresenter: CommonVoicePresenter
  /**
   * Filled from the picker's file_path and file_id extras; audioId is reset to "" whenever the
   * selection is dropped.
   */
  var audioPath: String? = null
  var audioId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(AxiomLayouts.activity_common_voice_axiom2_compoment)
    mPresenter = CommonVoicePresenter(this)
    findViewById<TitleBar>(AxiomViewIds.title_bar).apply {
      setTitleBarClickListener { onBackPressed() }
      setTitleText(AxiomStrings.ax2_commom_voice_title)
    }

    findViewById<Button>(AxiomViewIds.import_audio).setOnClickListener {
      // Sends the displayed file name, not audioId or audioPath.
      mPresenter.importAudio(findViewById<TextView>(AxiomViewIds.selected_audio).text.toString())
    }

    findViewById<LinearLayout>(AxiomViewIds.ly_proco_type).setOnClickListener {
      val requestCode: Int = 101
      // Opens the picker with no starting Uri; code 101 is matched in onActivityResult.
      val uri: Uri? = null
      startFilePickerActivity(uri, requestCode)
    }

    // Drops only the pending pick; the panel's current voice name stays shown.
    findViewById<Button>(AxiomViewIds.clear_audio).setOnClickListener {
      findViewById<TextView>(AxiomViewIds.selected_audio).text = ""
      audioId = ""
      findViewById<Button>(AxiomViewIds.import_audio).isEnabled = false
    }

    findViewById<TextView>(AxiomViewIds.area_retry).setOnClickListener {
      findViewById<LinearLayout>(AxiomViewIds.errorRetryLayout).visibility = View.GONE
      findViewById<LinearLayout>(AxiomViewIds.contentSv).visibility = View.VISIBLE
      mPresenter.loadData()
    }
    mPresenter.loadData()
  }

  override fun showAudioInfo(
    capResp: CustomAudioCapResp?,
    audioResp: CustomAudioResp?
  ) {
    findViewById<TextView>(AxiomViewIds.current_audio_name).text = audioResp?.customAudioName ?: ""
    // For example, a panel voice named "bell" enables clear, disables import and empties the
    // pending selection. A null or empty name only disables clear and leaves import as it was.
    if (audioResp?.customAudioName?.isNotEmpty() == true) {
      findViewById<Button>(AxiomViewIds.clear_audio).isEnabled = true
      findViewById<Button>(AxiomViewIds.import_audio).isEnabled = false
      findViewById<TextView>(AxiomViewIds.selected_audio).text = ""
    } else {
      findViewById<Button>(AxiomViewIds.clear_audio).isEnabled = false
    }
  }

  override fun showError() {
    findViewById<LinearLayout>(AxiomViewIds.errorRetryLayout).visibility = View.VISIBLE
    findViewById<LinearLayout>(AxiomViewIds.contentSv).visibility = View.GONE
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Other request codes and cancelled results change nothing.
    if (requestCode == 101) { //Local voice callback
      if (resultCode == RESULT_OK) {
        data?.apply {
          // A file_delete flag means the chosen file was removed, so the pending pick is reset and
          // import disabled.
          val fileSelected = getBooleanExtra("file_delete", false)
          if (fileSelected) {
            findViewById<TextView>(AxiomViewIds.selected_audio).text = ""
            audioId = ""
            findViewById<Button>(AxiomViewIds.import_audio).isEnabled = false
            return
          }
          val fileId = getStringExtra("file_id")
          val fileName = getStringExtra("file_display_name")
          // A name without an id is only shown; audioId and the import button keep their previous
          // state.
          if (fileId == null && fileName != null) {
            findViewById<TextView>(AxiomViewIds.selected_audio).text = fileName
            return
          }
          audioId = getStringExtra("file_id")
          audioPath = getStringExtra("file_path")
          findViewById<TextView>(AxiomViewIds.selected_audio).text = fileName
          findViewById<Button>(AxiomViewIds.import_audio).isEnabled = true
        }

      }
    }
  }

  override fun onBackPressed() {
    // Same rule as the message screen: OK leaves and drops the pending pick, and Cancel stays on
    // the page.
    if(findViewById<Button>(AxiomViewIds.import_audio).isEnabled) {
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
    const val initialCode = 0
  }
}
