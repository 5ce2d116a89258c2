/*
 * Fragment page that acts as a Component of a live view: attachPlayController hooks a listener on
 * the PlayController, keeps it for later removal and takes the current LiveController, which then
 * follows each switch. The view lifecycle creates and destroys that controller, and subclasses
 * supply their view through onCreateContentView and onContentViewCreated. Closing is handed to the
 * PlayController.
 */
package com.hikvision.hikconnect.liveplay.base.component.base.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.PlayController
import com.hikvision.hikconnect.sdk.app.BaseFragment

import unnamed.Component
import unnamed.ComponentListener

open class ComponentFragment : BaseFragment(), Component {
    var playController: PlayController? = null
    var currentComponent: LiveController? = null

    private var visible = false
    private val mainHandler by lazy(ComponentFragmentMainHandler)
    var componentListeners = ArrayList<ComponentListener>()
    /** The listener attachPlayController adds to the controller; removed with the view. */
    private var controllerListener: LiveStateManager.Listener<LiveController>? = null

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isAttachedToPage(): Boolean = isAdded

    override fun onShow() {
    }

    override fun onHide() {
    }

    /**
     * The listener is saved in controllerListener because it is anonymous, and onDestroyView needs
     * that same instance to remove it.
     */
    override fun attachPlayController(controller: PlayController) {
        playController = controller
        // Moves the component listeners from the old controller to the new one
        controller.addListener(object : LiveStateManager.Listener<LiveController> {
            override fun onControllerChanged(oldController: LiveController?, newController: LiveController?) {
                // Moves listeners off the old controller before adding them to the new one, and a
                // null side is skipped.
                componentListeners.forEach {
                    oldController?.removeComponentListener(it)
                }

                componentListeners.forEach { newController?.addComponentListener(it) }
                currentComponent = newController
            }

        }.also { controllerListener = it })
        currentComponent = playController?.currentComponent
    }

    override fun bindFrom(src: Component) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the controller, unhooks this page's listeners from it, then removes the saved
        // switch listener from the play controller.
        currentComponent?.destroy()
        componentListeners.forEach { currentComponent?.removeComponentListener(it) }
        controllerListener?.let { playController?.removeListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component is created before the subclass hook runs, so onContentViewCreated can
        // already use controller.
        currentComponent?.create()
        onContentViewCreated(view, savedInstanceState)
    }

    /**
     * Returns whatever onCreateContentView gives, which is null by default, so a page that
     * overrides neither method has no view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    /** The page's view; pages of the newer API build it here. */
    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /** Called once the page's view exists. */
    open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
    }


    /** The selected window's controller of this page's component. */
    val controller: LiveController?
        get() = currentComponent

    /** The selected window's state. */
    val playerInfo: LivePlayState?
        @JvmName("playerInfoOfPage") get() = getPlayerInfo()

    /** The live page this page is shown on. */
    val livePlayFragment: LivePlayFragment?
        @JvmName("livePlayFragmentOfPage") get() = getLivePlayFragment()

    /** The states of the live page's windows. */
    fun getLivePlayStates(): List<LivePlayState> = getLivePlayFragment()?.states.orEmpty()

    /**
     * Read from the current resources, so it reflects the orientation at the moment of each call.
     */
    val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun close() = dismiss()

    open fun getPlayFragment(): LivePlayFragment? = getLivePlayFragment()

    open fun hostFragment(): LivePlayFragment? = getLivePlayFragment()

    override fun dismiss() {
        // Requires attachPlayController to have run, since with no play controller the !! throws
        // NullPointerException.
        playController!!.close()
    }

    open fun getPlayerInfo(): LivePlayState? {
        return playController?.playerInfo
    }

    open fun getLivePlayFragment(): LivePlayFragment? {
        // Null when there is no parent; a parent of another type throws ClassCastException.
        return parentFragment as LivePlayFragment?
    }

}
