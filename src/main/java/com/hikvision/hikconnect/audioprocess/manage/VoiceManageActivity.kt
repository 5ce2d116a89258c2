/*
 * Manages the voices stored on the phone through PcmStore. The list is loaded on creation. The
 * button picks an audio file with ACTION_GET_CONTENT, and its bytes are saved under the file's
 * name. An item's edit opens a dialog to rename or delete the voice. After every change the list
 * is reloaded from PcmStore, so the adapter always shows what is stored.
 */
package com.hikvision.hikconnect.audioprocess.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.manage.model.PcmStore
import com.hikvision.hikconnect.sdk.app.BaseActivity
import kotlinx.android.synthetic.main.activity_common_voice_select_axiom2_component.*
import unnamed.Device433h5Api
import unnamed.VoiceConfigAdapter

/**
 * The phone's voices (PcmStore): a voice file picked on the phone is imported; a voice is played,
 * renamed (not to a blank name) or deleted.
 */
class VoiceManageActivity : BaseActivity() {

    /**
     * The first callback previews the voice at that position and hands any returned subscription
     * to addDisposable. The second opens the edit dialog.
     */
    val adapter: VoiceConfigAdapter = VoiceConfigAdapter({ Device433h5Api.preview(voice(it).filePath)?.let { d -> addDisposable(d) } }, { edit(it) })

    /**
     * The position indexes the adapter's current list.
     */
    private fun voice(position: Int): PcmModel = adapter.dataList[position]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_voice_select_axiom2_component)
        title_bar.setTitle(R.string.management_voice)
        title_bar.addBackButton()
        ok_button.setText(R.string.custom_voice_import)
        ok_button.setOnClickListener {
            // The pick returns in onActivityResult under request code IMPORT.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), IMPORT)
        }
        voiceRv.layoutManager = LinearLayoutManager(this)
        voiceRv.adapter = adapter
        adapter.setItems(PcmStore.load())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or a result without a URI does nothing.
        if (requestCode == IMPORT && resultCode == Activity.RESULT_OK && uri != null) {
            // The whole file is read into memory; if no stream can be opened, nothing is stored.
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
            // The name is cut after the last slash and before the last dot of the last path
            // segment. For example, "audio:12/ring.wav" gives "ring", and a missing segment gives
            // an empty name.
            PcmStore.add(uri.lastPathSegment.orEmpty().substringAfterLast('/').substringBeforeLast('.'), bytes)
            adapter.setItems(PcmStore.load())
        }
    }

    private fun edit(position: Int) {
        // Taken once, so the dialog's buttons act on this voice's fileId even if the list is
        // replaced meanwhile.
        val voice = voice(position)
        val name = EditText(this).apply { setText(voice.displayName) }
        AlertDialog.Builder(this)
            .setView(name)
            .setPositiveButton(R.string.custom_voice_rename) { _, _ ->
                val text = name.text.toString().trim()
                // A blank name keeps the old one, and the list is reloaded either way.
                if (text.isEmpty()) {
                    showToast(R.string.custom_voice_name_empty)
                } else {
                    PcmStore.rename(voice.fileId, text)
                }
                adapter.setItems(PcmStore.load())
            }
            .setNeutralButton(R.string.custom_voice_delete) { _, _ ->
                PcmStore.delete(voice.fileId)
                adapter.setItems(PcmStore.load())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val IMPORT = 1
    }
}
