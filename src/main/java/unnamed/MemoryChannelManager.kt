package unnamed

import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * The channels of the last live view, kept while the app runs, so the home page can start it
 * again.
 */
class MemoryChannelManager private constructor() {

    val channels: MutableList<SimpleDeviceCameraPair> = ArrayList()

    companion object {
        private val instance = MemoryChannelManager()

        @JvmStatic
        fun getInstance(): MemoryChannelManager = instance
    }
}
