package unnamed

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Reads the text that the build writes into an APK: the comment of the APK's zip directory.
 */
object ApkFileReader {

    private const val END_OF_DIRECTORY = 0x06054b50
    private const val END_OF_DIRECTORY_SIZE = 22

    /** The APK's zip comment, or null when the file can't be read or has no comment. */
    @JvmStatic
    fun readContent(file: File): String? = try {
        RandomAccessFile(file, "r").use { raf ->
            val length = raf.length()
            if (length < END_OF_DIRECTORY_SIZE) return null
            val tailSize = minOf(length, (END_OF_DIRECTORY_SIZE + 0xFFFF).toLong()).toInt()
            val tail = ByteArray(tailSize)
            raf.seek(length - tailSize)
            raf.readFully(tail)
            // The end record is the last one whose comment length reaches the end of the file.
            for (i in tailSize - END_OF_DIRECTORY_SIZE downTo 0) {
                if (littleEndian(tail, i, 4) == END_OF_DIRECTORY) {
                    val commentLength = littleEndian(tail, i + 20, 2)
                    if (i + END_OF_DIRECTORY_SIZE + commentLength == tailSize) {
                        return if (commentLength == 0) null
                        else String(tail, i + END_OF_DIRECTORY_SIZE, commentLength, Charsets.UTF_8)
                    }
                }
            }
            null
        }
    } catch (e: IOException) {
        null
    }

    private fun littleEndian(bytes: ByteArray, offset: Int, size: Int): Int {
        var value = 0
        for (i in size - 1 downTo 0) value = (value shl 8) or (bytes[offset + i].toInt() and 0xFF)
        return value
    }
}
