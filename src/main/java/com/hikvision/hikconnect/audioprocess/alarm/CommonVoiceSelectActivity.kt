/*
 * Lets the user pick a voice from the phone's stored voices and reports back how the previously
 * chosen voice changed. onCreate reads the earlier file id and display name from the intent, wires
 * up the title bar, the OK button and the list, then calls loadVoices. loadVoices fetches the list
 * off the main thread and hands it to the list and error consumers. When needReload is true,
 * onRestart triggers a single reload. onBackPressed compares the current list with the remembered
 * voice before closing.
 */
package com.hikvision.hikconnect.audioprocess.alarm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_common_voice_select_axiom2_component.*
import unnamed.PhoneVoiceSource
import unnamed.SchedulerProvider
import unnamed.VoiceListConsumer
import unnamed.VoiceLoadErrorConsumer
import unnamed.VoiceManageClickListener
import unnamed.VoicePickListener
import unnamed.VoicePickOkClickListener
import unnamed.VoicePreviewListener
import unnamed.VoiceSelectAdapter

@Route(path = "/audio/process/CommonVoiceSelectActivity")
class CommonVoiceSelectActivity : BaseActivity() {

    /**
     * Empty when the caller passed no file id; onBackPressed then skips all result reporting.
     */
    lateinit var mBeforePageFileId: String
    lateinit var mBeforePageFileName: String
    /**
     * Created on first access, so the pick and preview listeners are bound to this activity only
     * once.
     */
    val adapter: BaseRecycleViewAdapter<PcmModel> by lazy {
        VoiceSelectAdapter(VoicePickListener(this), VoicePreviewListener(this))
    }

    /**
     * Starts at -1 before any row index is assigned.
     */
    var selectedIndex = -1
    var pageFileId = ""
    var needReload = false

    @SuppressLint("CheckResult")
    fun loadVoices() {
        showWaitingDialog()
        Observable
            .create(PhoneVoiceSource.load)
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(VoiceListConsumer(this, 6), VoiceLoadErrorConsumer(this, 3))
    }

    /**
     * Sets a result in only two cases. If the earlier voice is missing from the current list,
     * file_delete is true; if it is present under a different non-blank name, file_display_name
     * carries the new name. Otherwise no result data is set here. An empty list finds no match, so
     * it reports deletion.
     */
    override fun onBackPressed() {
        if (mBeforePageFileId.isNotBlank()) {
            // The previously chosen voice is looked up again to detect deletion or renaming
            val voice = adapter.dataList.firstOrNull { it.fileId == mBeforePageFileId }
            if (voice == null) {
                val intent = Intent()
                intent.putExtra("file_delete", true)
                setResult(Activity.RESULT_OK, intent)
            } else if (mBeforePageFileName.isNotBlank() && voice.displayName != mBeforePageFileName) {
                val intent = Intent()
                intent.putExtra("file_display_name", voice.displayName)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_voice_select_axiom2_component)
        // Missing extras become empty strings, which also ensures both lateinit fields are set
        // before onBackPressed reads them.
        mBeforePageFileId = intent.getStringExtra("file_id") ?: ""
        mBeforePageFileName = intent.getStringExtra("file_display_name") ?: ""
        // The working selection starts at the earlier choice, while the mBeforePage values stay
        // fixed for the comparison on exit.
        pageFileId = mBeforePageFileId
        title_bar.addBackButton()
        title_bar.setTitle(R.string.ax2_import_voice)
        title_bar.addRightButton(getString(R.string.management_voice), VoiceManageClickListener(this, 26))
        ok_button.setOnClickListener(VoicePickOkClickListener(this, 2))
        voiceRv.layoutManager = LinearLayoutManager(this)
        voiceRv.adapter = adapter
        loadVoices()
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared before loading, so one request causes exactly one reload.
        if (needReload) {
            needReload = false
            loadVoices()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
