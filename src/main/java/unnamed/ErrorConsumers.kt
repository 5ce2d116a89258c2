package unnamed

import io.reactivex.functions.Consumer

/** ignore: drops an error (a preview that failed to play has nothing to show; the channel picker works on without the device's capabilities). */
object ErrorConsumers {
    @JvmField
    val ignore = Consumer<Throwable> { }
}
