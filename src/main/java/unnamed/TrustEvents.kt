package unnamed

/** A trust or transfer message was answered: its push status, id and whether it was agreed (1). */
class TrustResourceEvent(val status: Int, val msgId: String, val agree: Int)

/** The account's trusted sites may have changed (true: a trust message was answered). */
class TrustChangedEvent(val changed: Boolean)
