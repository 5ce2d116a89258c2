package unnamed

import android.content.Context

/**
 * A handler of one Flutter method channel. The pages bind every plugin of [plugins] to their engine.
 */
interface BaseChannelPlugin {

    fun getChannelName(): String

    fun onMethodCall(call: MethodCallData, result: MethodChannelContract.Result)

    /** The way back to the Flutter side. */
    fun registerNative2FlutterMethod(method: MethodChannelContract.Native2FlutterMethod)

    fun init(context: Context)

    companion object {
        /** The plugins registered with the Flutter bridge, and the page on view. */
        val plugins: MutableList<BaseChannelPlugin> = mutableListOf()
    }
}
