package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.ComponentButtonProvider
import com.hikvision.hikconnect.liveplay.call.CallComponentManager
import com.hikvision.hikconnect.liveplay.main.page.MainComponentManager

/**
 * The click of a component's button on a live page, chosen by the page's component manager.
 */
class ButtonClickListener(
    private val owner: Any,
    private val provider: Any,
    private val index: Int,
    private val view: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (owner) {
            // The main page: the button's component acts, then every button shows the new state.
            is MainComponentManager -> {
                (provider as ComponentButtonProvider).onButtonClick(index, v)
                owner.refreshComponents()
                owner.lastRefreshTime = System.currentTimeMillis()
            }
            // The incoming-call page: the button's action.
            is CallComponentManager -> (provider as CallOperationButton).onClick()
        }
    }
}
