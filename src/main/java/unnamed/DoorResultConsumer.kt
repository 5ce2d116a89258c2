package unnamed

import io.reactivex.functions.Consumer

/** The door command's outcome, chosen by number: 4 hands it to the caller. */
class DoorResultConsumer(private val callBack: (Boolean) -> Unit, private val id: Int) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        when (id) {
            4 -> callBack(t)
        }
    }
}
