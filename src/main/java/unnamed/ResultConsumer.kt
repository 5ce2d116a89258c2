package unnamed

/** Hands a request's outcome to a callback that also takes "unknown". */
class ResultConsumer(private val callback: (Boolean?) -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = callback(result)
}
