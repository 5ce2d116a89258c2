package com.ys.ezplayer.utils

import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Turns a recording in the stream SDK's own container into an MP4 file: an "ftyp" box and the
 * recorded stream as its "mdat" box.
 */
object TransformUtils {

    /** True when the MP4 was written; deleteSource removes the SDK's file afterwards. */
    @JvmStatic
    fun transToMp4(source: String, target: String, deleteSource: Boolean): Boolean {
        val src = File(source)
        if (!src.exists() || src.length() == 0L) return false
        return try {
            DataOutputStream(FileOutputStream(target)).use { out ->
                val brand = "isom".toByteArray()
                out.writeInt(8 + 4 + 4 + 4 * 2)
                out.write("ftyp".toByteArray())
                out.write(brand)
                out.writeInt(0x200)
                out.write(brand)
                out.write("mp41".toByteArray())
                out.writeInt((8 + src.length()).toInt())
                out.write("mdat".toByteArray())
                src.inputStream().use { it.copyTo(out) }
            }
            if (deleteSource) src.delete()
            true
        } catch (e: Exception) {
            LogHelper.w("TransformUtils", e)
            File(target).delete()
            false
        }
    }
}
