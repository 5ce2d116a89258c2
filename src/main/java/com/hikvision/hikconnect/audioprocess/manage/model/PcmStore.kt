/*
 * Keeps each voice as a file named by a random UUID under files/pcm, with its name under the same
 * id in a preferences file. load joins the two, drops ids whose file is gone, and sorts by name
 * ignoring case. add, rename and delete write with commit, so a load right after sees the change.
 * Every method is synchronized on the object.
 */
package com.hikvision.hikconnect.audioprocess.manage.model

import android.content.Context
import com.hikvision.hikconnect.main.CustomApplication
import java.io.File
import java.util.UUID

/**
 * The voices kept on the phone: each one a PCM file files/pcm/<id>.pcm, its name in the
 * preferences "pcm_voices" (id -> name). Listed by name.
 */
object PcmStore {

    private val context: Context get() = CustomApplication.getApplication()
    private val names get() = context.getSharedPreferences("pcm_voices", Context.MODE_PRIVATE)
    /**
     * Built on each access, and mkdirs makes sure the folder exists before any file in it is read
     * or written.
     */
    private val dir get() = File(context.filesDir, "pcm").apply { mkdirs() }

    @Synchronized
    fun load(): ArrayList<PcmModel> = names.all.mapNotNull { (id, name) ->
        File(dir, "$id.pcm").takeIf { it.exists() }?.let { PcmModel(id, name.toString(), it.path) }
    }.sortedBy { it.displayName.lowercase() }.toCollection(ArrayList())

    @Synchronized
    fun add(name: String, data: ByteArray): PcmModel {
        val id = UUID.randomUUID().toString()
        val file = File(dir, "$id.pcm").apply { writeBytes(data) }
        names.edit().putString(id, name).commit()
        return PcmModel(id, name, file.path)
    }

    @Synchronized
    fun rename(fileId: String, name: String) {
        names.edit().putString(fileId, name).commit()
    }

    @Synchronized
    fun delete(fileId: String) {
        File(dir, "$fileId.pcm").delete()
        names.edit().remove(fileId).commit()
    }
}
