package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.sdk.cameralist.HomeMode

/**
 * The home page as its mode adapters see it: the mode on view, and the switch to another.
 */
interface HomePage {
    fun getCurrentMode(): HomeMode?

    fun switchMode(mode: HomeMode)
}

/**
 * One mode of the home page: its page, when it is available (the page takes the available mode
 * of the highest priority), and how it sets up the page's title bar.
 */
interface HomePageAdapter {
    fun getMode(): HomeMode

    fun getPriority(): Int

    fun isAvailable(homePage: HomePage): Boolean

    fun getFragment(homePage: HomePage): Fragment

    fun bindTitleBar(
        homePage: HomePage, titleText: TextView, iconLeftOne: View, iconLeftTwo: View,
        iconLeftThree: View, iconRightOne: View, iconRightTwo: View, titleCall: View,
        titleWeb: View
    )

    fun onHomePageAttached(homePage: HomePage) {}

    fun onModeChanged(homePage: HomePage, oldMode: HomeMode?, after: HomeMode, from: Fragment?, afterPage: Fragment) {}

    fun onDetach(homePage: HomePage) {}
}

/** The home page's mode before the single-device page took over (a HomeMode tag). */
class LastModeStore private constructor() {
    private val tag = AppConfig.Value<Int?>("home_last_mode", null)

    fun save(modeTag: Int?) = tag.set(modeTag)

    fun load(): Int? = tag.get()

    companion object {
        @JvmField
        val INSTANCE = LastModeStore()
    }
}

/** Asks the page on view to show its data again. */
class RefreshEvent
