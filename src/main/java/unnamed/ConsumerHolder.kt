package unnamed

import io.reactivex.functions.Consumer

/** Consumers that do nothing with what they get. */
object ConsumerHolder {
    @JvmField
    val NO_OP: Consumer<Any> = Consumer { }
}
