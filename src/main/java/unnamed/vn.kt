package unnamed

import io.reactivex.functions.Consumer

/** g: drops an error (a preview that failed to play has nothing to show). */
object vn {
    @JvmField
    val g = Consumer<Throwable> { }
}
