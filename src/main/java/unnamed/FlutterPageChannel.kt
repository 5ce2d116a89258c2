package unnamed

/** A Flutter page that answers its own page channel. */
interface FlutterPageChannel : BaseChannelPlugin
