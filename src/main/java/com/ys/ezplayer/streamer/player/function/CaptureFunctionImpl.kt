/*
 * Takes a snapshot from the current media player as a JPEG plus a thumbnail JPEG, run as a
 * procedure on the shared play executor. Both paths get a .jpg suffix and both files are created.
 * The frame is written to the first file, then decoded into a bitmap that Utils.decodeThumbnail
 * writes to the second. Any failure deletes both files and rethrows.
 */
package com.ys.ezplayer.streamer.player.function

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.ys.ezplayer.procedure.BaseProcedure
import com.ys.ezplayer.procedure.Procedure
import com.ys.ezplayer.streamer.player.PlayerInternal
import com.ys.ezplayer.utils.Utils

internal class CaptureFunctionImpl(player: PlayerInternal) : PlayerFunction(player), CaptureFunction {

    override fun capturePicture(filePath: String?, thumbnailPath: String?): Procedure<String, PlayerException> {
        return BaseProcedure.create<String, PlayerException> {
            synchronized(this) {
                //invalid param
                if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(thumbnailPath)) {
                    throw PlayerException(400001)
                }

                //invalid player status
                if (ezMediaPlayer == null) {
                    throw PlayerException(400002)
                }

                //capture info
                if (ezMediaPlayer!!.isHard) {
                    throw PlayerException(400037)
                }


                // The suffix is appended without checking for an existing extension, so "/a/shot"
                // becomes "/a/shot.jpg".
                val output = filePath + ".jpg"
                val thumb = thumbnailPath + ".jpg"
                try {
                    //check usable space
                    if (!Utils.createFile(output) || !Utils.createFile(thumb)) {
                        throw PlayerException(400007)
                    }

                    //capture picture
                    if (ezMediaPlayer!!.capture(output) != 0) {
                        throw PlayerException(400042)
                    }
                    //picture generate thumbnail
                    if (!Utils.decodeThumbnail(BitmapFactory.decodeFile(output), thumb)) {
                        throw PlayerException(400042)
                    }
                } catch (e: PlayerException) {
                    // Cleanup covers every check inside the try, so a failure leaves no partial
                    // files behind.
                    Utils.deleteFile(output)
                    Utils.deleteFile(thumb)
                    throw e
                }

                // The full-size picture path is the procedure's result; the thumbnail path is not
                // returned.
                output
            }
        }
                .executor(playExecutor)
    }
}
