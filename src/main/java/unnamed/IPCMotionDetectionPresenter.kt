/*
 * Loads a device channel's motion detection settings for the configuration page.
 */
package unnamed

interface IPCMotionDetectionPresenter {
    fun loadMotionDetection(isCodeStream: Boolean, isISAPI: Boolean, deviceId: String, channelNo: Int)
}
