/*
 * Keeps the player's sound in line with a user choice while deferring to any active voice talk.
 * isSoundOpened holds the choice and sdkSoundOpen holds what was last sent to the SDK, so
 * playSound or stopSound is called only when the two differ. Changes apply only while the media
 * player is playing. onPrepare reapplies an open choice, and a new media player resets the SDK
 * flag.
 */
package com.ys.ezplayer.streamer.player.function

import com.ez.player.EZMediaPlayer
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.error.NoException
import com.ys.ezplayer.procedure.BaseProcedure
import com.ys.ezplayer.procedure.Procedure
import com.ys.ezplayer.streamer.player.PlayerInternal
import com.ys.ezplayer.utils.LogHelper

internal class SoundFunctionImpl(player: PlayerInternal) : PlayerFunction(player), SoundFunction {

    private var sdkSoundOpen: Boolean = false
    /**
     * Defaults to true, so sound is opened on the first prepare unless it was turned off before.
     */
    private var isSoundOpened = true

    override fun isSoundOpen(): Boolean {
        return isSoundOpened
    }

    override fun onCreateMediaPlayer(ezMediaPlayer: EZMediaPlayer) {
        super.onCreateMediaPlayer(ezMediaPlayer)
        // A new media player has had no playSound call from here yet, so the next openSound must
        // issue one.
        sdkSoundOpen = false
    }

    override fun onPrepare() {
        super.onPrepare()
        if (isSoundOpened) {
            openSound().execute()
        }
    }

    override fun setSoundOpen(open: Boolean): Procedure<Unit, NoException> {
        // The choice is stored at once, before the returned procedure runs, so a later prepare
        // honours it even if the player was not playing.
        isSoundOpened = open
        return if (open) {
            openSound()
        } else {
            closeSound()
        }
    }

    private fun openSound(): Procedure<Unit, NoException> {
        return BaseProcedure.create<Unit, NoException> {
            // 声音处理
            var open = true
            if (!GlobalHolder.talkStates.isEmpty()) {
                LogHelper.d("PlayerComponent", "isVoiceTalking, openSound fail")
                // While any talk state exists, opening sound actually stops it, yet isSoundOpened
                // stays true so a later openSound can turn it on.
                open = false
            }

            if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying) {

                if (sdkSoundOpen != open) {  // 与SDK 实际状态不一致
                    if (open) {  // 实际关闭，
                        ezMediaPlayer!!.playSound()
                    } else {
                        ezMediaPlayer!!.stopSound()
                    }
                    sdkSoundOpen = open
                }
                LogHelper.d("PlayerComponent", "openSound playSound:$open")
                isSoundOpened = true
            }
        }
                .executor(playExecutor)
    }

    private fun closeSound(): Procedure<Unit, NoException> {
        return BaseProcedure.create<Unit, NoException> {
            if (ezMediaPlayer != null && ezMediaPlayer!!.isPlaying) {
                LogHelper.d("PlayerComponent", "stopSound")
                if (sdkSoundOpen) {
                    ezMediaPlayer!!.stopSound()
                    sdkSoundOpen = false
                }
                isSoundOpened = false
            }
        }.executor(playExecutor)
    }
}
