package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The hooks through which the usage analytics watches the screens' views, and the route builder
 * the tracked links go through.
 */
object AnalyticsHelper {

    /** The view's text; name is how the analytics calls the view. */
    @JvmStatic
    fun text(view: TextView?, name: String): String = view?.text?.toString().orEmpty()

    /** The text the user typed in a field, trimmed; name is how the analytics calls the field. */
    @JvmStatic
    fun getText(editText: EditText, name: String): String = editText.text.toString().trim()

    /** The view was shown: recorded in the debug log under its name. */
    @JvmStatic
    fun trackView(view: View?, name: String) {
        Logger.d("AnalyticsHelper", "view shown: $name")
    }

    /** A route to path with a text extra and a flag extra. */
    @JvmStatic
    fun buildRoute(path: String, textKey: String, text: String, flagKey: String, flag: Boolean): Postcard =
        ARouter.getInstance().build(path).withString(textKey, text).withBoolean(flagKey, flag)
}
