/*
 * Dialog page that plugs into a live view as a Component: attachPlayController registers a
 * listener on the PlayController and takes its current LiveController, which then follows each
 * switch. The view lifecycle creates and destroys that controller and unhooks the listeners.
 * Closing goes through the PlayController, and the show overloads declared here throw.
 */
package com.hikvision.hikconnect.liveplay.base.component.base.page

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.LiveController
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.PlayController
import com.hikvision.hikconnect.sdk.app.BaseDialog

import unnamed.Component
import unnamed.ComponentListener

open class ComponentDialog : BaseDialog(), Component {
    var playController: PlayController? = null
    var currentComponent: LiveController? = null

    private var visible = false
    private val mainHandler by lazy(ComponentDialogMainHandler)
    var componentListeners = ArrayList<ComponentListener>()

    // Moves the component listeners from the old controller to the new one
    private val listener = object : LiveStateManager.Listener<LiveController> {
        // Each listener is removed from the old controller before being added to the new one, and
        // a null side is skipped, so switching to or from no controller still works.
        override fun onControllerChanged(oldController: LiveController?, newController: LiveController?) {
            componentListeners.forEach {
                oldController?.removeComponentListener(it)
            }
            componentListeners.forEach { newController?.addComponentListener(it) }
            currentComponent = newController
        }
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isAttachedToPage(): Boolean = isAdded

    override fun onShow() {

    }

    override fun dismiss() {
        playController?.close()
    }

    override fun onHide() {

    }

    /**
     * The listener is registered before currentComponent is read, so later switches reach this
     * page through onControllerChanged.
     */
    override fun attachPlayController(controller: PlayController) {
        playController = controller
        controller.addListener(listener)
        currentComponent = playController?.currentComponent
    }

    override fun bindFrom(src: Component) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the controller, takes this page's listeners off it, then drops the switch
        // listener so the page stops tracking changes.
        currentComponent?.destroy()
        componentListeners.forEach { currentComponent?.removeComponentListener(it) }
        playController?.listeners?.remove(listener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only forwards to the play controller while it still reports being attached.
        if (playController?.isAttached == true) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with destroy in onDestroyView, so the controller's component lives alongside this
        // view.
        currentComponent?.create()
    }

    /**
     * Showing the dialog directly is not allowed.
     */
    @Throws(IllegalAccessException::class)
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        throw IllegalAccessException(" Please use show() ")
    }

    @Throws(IllegalAccessException::class)
    override fun showNow(manager: FragmentManager, tag: String?) {
        throw IllegalAccessException(" Please use show() ")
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

    /** Gravity of the dialog's window, applied when it shows; its size goes to the base dialog. */
    private var windowGravity: Int? = null

    /**
     * Width and height go straight to the base dialog, while gravity is held until onStart, when
     * the window exists.
     */
    fun setWindowLayout(width: Int, height: Int, gravity: Int) {
        windowWidth = width
        windowHeight = height
        windowGravity = gravity
    }

    fun setDialogLayout(width: Int, height: Int, gravity: Int) = setWindowLayout(width, height, gravity)

    override fun onStart() {
        super.onStart()
        // A null gravity, as when setWindowLayout was never called, leaves the window's own
        // gravity.
        windowGravity?.let { dialog?.window?.setGravity(it) }
    }

    open fun getPlayerInfo(): LivePlayState? {
        return playController?.playerInfo
    }

    open fun getLivePlayFragment(): LivePlayFragment? {
        // A missing parent yields null; a parent that is not a LivePlayFragment throws
        // ClassCastException.
        return parentFragment as LivePlayFragment?
    }

    /**
     * Like the other two overloads here, this throws IllegalAccessException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        throw IllegalAccessException(" Please use show() ")
    }
}
