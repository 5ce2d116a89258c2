package unnamed

/**
 * A banner message of the home page. type: 0 share hint, 1 push notice, 4 notifications off,
 * 5 network error. The banner has a close button (CLOSE) or leads on (ARROW).
 */
class BusinessMessage @JvmOverloads constructor(
    val text: String,
    val type: Int,
    val closeType: CloseType = CloseType.ARROW
) {
    enum class CloseType {
        CLOSE, ARROW
    }
}
