package unnamed

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import java.io.File

/**
 * Clears what the app's web pages leave behind: web storage, cookies and the web view's cache
 * files.
 */
class CacheService {

    fun clearCache(context: Context) {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        File(context.cacheDir, "WebView").deleteRecursively()
        File(context.cacheDir, "org.chromium.android_webview").deleteRecursively()
    }
}
