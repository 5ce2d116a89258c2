package unnamed

/** The panel screens' name for the default loading layouts. */
typealias DefaultLoadingLayoutCreator = LoadingLayoutCreator
