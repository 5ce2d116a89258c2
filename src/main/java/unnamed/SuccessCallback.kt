package unnamed

/** Goes on once the devices are shared (or at once): runs the work given, once, for its presenter. */
class SuccessCallback(private val work: () -> Unit, private val owner: Any) {
    private var done = false

    fun onSuccess() {
        if (done) return
        done = true
        work()
    }
}
