package unnamed

/**
 * Builds delimited records.
 */
object DelimitedStringAppender {
    /**
     * Appends the value between before and after, leaving out before when the text already ends
     * with it; a null value appends as empty.
     */
    @JvmStatic
    fun appendWrapped(sb: StringBuilder, value: String?, before: String, after: String) {
        if (!sb.endsWith(before)) sb.append(before)
        sb.append(value.orEmpty()).append(after)
    }
}
