package unnamed

/**
 * A code the camera's decoder read.
 */
class ScanCodeEvent(val result: String)
