package com.hikvision.hikconnect.ysplayer.api.model

/**
 * A search of a camera's recordings; setAbort stops it (and the playback that asked for it).
 */
class RemoteFileSearch {
    @Volatile
    var isAbort = false
        private set

    fun setAbort() {
        isAbort = true
    }
}
