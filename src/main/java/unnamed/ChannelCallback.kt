package unnamed

/**
 * Hears the channel picked on the channel list (ChannelListActivity); the one made last is the
 * one the list answers.
 */
class ChannelCallback<T>(val onPicked: (T) -> Unit) {
    init {
        @Suppress("UNCHECKED_CAST")
        pending = this as ChannelCallback<String>
    }

    companion object {
        var pending: ChannelCallback<String>? = null
    }
}
