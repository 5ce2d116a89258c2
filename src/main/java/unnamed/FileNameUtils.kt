package unnamed

/** File names of captures and recordings. */
object FileNameUtils {
    /** The path with the suffix (e.g. ".jpg") added, unless it already ends with it. */
    @JvmStatic
    fun withSuffix(path: String, suffix: String): String = if (path.endsWith(suffix)) path else path + suffix
}
