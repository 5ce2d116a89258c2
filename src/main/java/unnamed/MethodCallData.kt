package unnamed

/** A call from the Flutter side: its method and arguments. */
class MethodCallData(val method: String?, val arguments: Any?)
