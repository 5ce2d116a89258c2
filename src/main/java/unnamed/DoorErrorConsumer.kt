package unnamed

import io.reactivex.functions.Consumer

/** A failed door command, chosen by number: 2 tells the caller it failed. */
class DoorErrorConsumer(private val callBack: (Boolean) -> Unit, private val id: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (id) {
            2 -> callBack(false)
        }
    }
}
