package unnamed

import io.flutter.plugin.common.MethodChannel

/** A plugin's way back to the Flutter side over its channel. */
class MethodChannelHolder(private val channel: MethodChannel) : MethodChannelContract.Native2FlutterMethod {
    override fun invokeMethod(method: String, arguments: Any?) = channel.invokeMethod(method, arguments)
}
