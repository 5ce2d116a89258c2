/*
 * Records the playing stream to an MP4 file with a JPEG thumbnail, as procedures on the shared
 * play executor. startRecord snapshots the thumbnail, starts recording into a .tmp file beside the
 * target and remembers both paths. stopRecord, which also runs from the onStop hook, stops the SDK
 * recording, converts the temp file into the target and clears the paths. Empty output at either
 * stage deletes all three files and yields false.
 */
package com.ys.ezplayer.streamer.player.function

import android.text.TextUtils
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.ys.ezplayer.error.NoException
import com.ys.ezplayer.procedure.BaseProcedure
import com.ys.ezplayer.procedure.Procedure
import com.ys.ezplayer.streamer.player.PlayerInternal
import com.ys.ezplayer.utils.TransformUtils
import com.ys.ezplayer.utils.Utils

internal class RecordFunctionImpl(player: PlayerInternal) : PlayerFunction(player), RecordFunction {

    /**
     * Target .mp4 path of the running recording; it is set only after startRecord succeeds, and
     * stopRecord needs it to find the temp file.
     */
    private var recordFilePath: String? = null
    private var thumbnailPath: String? = null

    /**
     * Ends any running recording when the streamer stops; stopRecord returns false without
     * touching files if nothing is recording.
     */
    override fun onStop() {
        super.onStop()
        stopRecord().execute()
    }

    override fun startRecord(filePath: String?, thumbnailPath: String?): Procedure<Array<String>, PlayerException> {
        return BaseProcedure.create<Array<String>, PlayerException> {
            synchronized(this) {
                //invalid param
                if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(thumbnailPath)) {
                    throw PlayerException(400001)
                }
                //invalid player status
                if (ezMediaPlayer == null || ezMediaPlayer!!.isRecording) {
                    throw PlayerException(400002)
                }
                // 最后文件 ：
                val output = filePath + ".mp4"
                val thumb = thumbnailPath + ".jpg"

                try {
                    //check usable space
                    if (!Utils.createFile(output) || !Utils.createFile(thumb)) {
                        throw PlayerException(400007)
                    }

                    //capture picture
                    if (ezMediaPlayer!!.capture(thumb) != 0) {
                        throw PlayerException(400042)
                    }

                    if (!ezMediaPlayer!!.startRecordingEx(output + ".tmp")) {
                        throw PlayerException(400042)
                    }
                } catch (e: PlayerException) {
                    // The temp path is deleted along with the other two, so a failed start leaves
                    // none of the three files.
                    Utils.deleteFile(output + ".tmp")
                    Utils.deleteFile(output)
                    Utils.deleteFile(thumb)
                    throw e
                }

                this.thumbnailPath = thumb
                this.recordFilePath = output

                arrayOf(output, thumb)
            }
        }
                .executor(playExecutor)
    }

    override fun stopRecord(): Procedure<Boolean, NoException> {
        return BaseProcedure
                .create<Boolean, NoException> {
                    synchronized(this) {
                        //stop record
                        if (ezMediaPlayer == null || !ezMediaPlayer!!.isRecording) {
                            return@create false
                        }
                        ezMediaPlayer!!.stopRecordingEx()
                        //record result
                        val recordFileTemp = recordFilePath + ".tmp"
                        // An empty temp file means nothing was recorded, so all files are removed
                        // and the result is false.
                        if (Utils.isFileEmpty(recordFileTemp)) {
                            Utils.deleteFile(recordFileTemp)
                            Utils.deleteFile(recordFilePath)
                            Utils.deleteFile(thumbnailPath)
                            return@create false
                        } else {
                            TransformUtils.transToMp4(recordFileTemp, recordFilePath!!, true)
                            // The conversion is judged by its output file; an empty MP4 counts as
                            // failure.
                            if (Utils.isFileEmpty(recordFilePath)) {
                                Utils.deleteFile(recordFileTemp)
                                Utils.deleteFile(recordFilePath)
                                Utils.deleteFile(thumbnailPath)
                                return@create false
                            }
                        }
                        thumbnailPath = null
                        recordFilePath = null
                        true
                    }
                }
                .executor(playExecutor)
    }
}
