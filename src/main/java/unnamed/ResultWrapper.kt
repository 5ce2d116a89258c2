/*
 * Adapts Flutter's MethodChannel.Result to MethodChannelContract.Result by forwarding success,
 * error and notImplemented unchanged; channelResult stays public.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel

/** A channel's reply handed to the app's plugins. */
class ResultWrapper(val channelResult: MethodChannel.Result) : MethodChannelContract.Result {
    override fun success(result: Any?) = channelResult.success(result)
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
        channelResult.error(errorCode, errorMessage, errorDetails)
    override fun notImplemented() = channelResult.notImplemented()
}
