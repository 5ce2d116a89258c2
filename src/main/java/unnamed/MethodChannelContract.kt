package unnamed

/** The two directions of a Flutter method channel, as the app's plugins see them. */
interface MethodChannelContract {

    /** The reply to one call of the Flutter side. */
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    /** Calls the Flutter side. */
    interface Native2FlutterMethod {
        fun invokeMethod(method: String, arguments: Any?)
    }
}
