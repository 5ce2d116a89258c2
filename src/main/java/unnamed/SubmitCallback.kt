package unnamed

/** The end of a submission: its success or its failure. */
interface SubmitCallback {
    fun onError(e: Throwable)

    fun onSuccess()
}
