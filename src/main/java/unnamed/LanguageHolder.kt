package unnamed

import java.util.Locale

/**
 * The language the app shows.
 */
class LanguageHolder private constructor() {

    /** The language code of the app's current locale ("en", "de", ...). */
    fun getLanguageCode(): String = Locale.getDefault().language

    companion object {
        @JvmField
        val instance = LanguageHolder()
    }
}
