/*
 * Builds the fullscreen page's component set and keeps the views of view-adapter components in
 * step with the play state. The constructor registers six components through the base
 * addComponents. For each ViewAdapterComponent, addComponent creates the adapter's views once the
 * fragment has a context, adds a debounced click handler to each view, and puts each view in the
 * fragment layout in place of the placeholder with the same id. Real state changes and component
 * notifications then call refreshAllComponents, so every adapter redraws.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.base.page.ComponentManager
import unnamed.FullscreenCaptureComponent
import unnamed.FullscreenFisheyeComponent
import unnamed.FullscreenIntercomComponent
import unnamed.FullscreenPtzComponent
import unnamed.FullscreenToolbarComponent
import unnamed.FullscreenZoomComponent
import unnamed.LivePlayIds
import unnamed.ViewAdapterComponent

@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlivefullscreen.FullScreenComponentManager}")
class FullscreenComponentManager : ComponentManager {
    private val fullscreenFragment: FullscreenLivePlayFragment
    /**
     * Time in ms of the last tap on any adapter view. All views share it, so a tap within 200 ms
     * of the previous tap on any view is dropped.
     */
    private var lastClickTime: Long = 0

    constructor(fullscreenLivePlayFragment: FullscreenLivePlayFragment) : super(fullscreenLivePlayFragment) {
        this.fullscreenFragment = fullscreenLivePlayFragment
        addComponents(
                FullscreenCaptureComponent(fullscreenLivePlayFragment),
                FullscreenZoomComponent(fullscreenLivePlayFragment),
                FullscreenFisheyeComponent(fullscreenLivePlayFragment),
                FullscreenIntercomComponent(fullscreenLivePlayFragment),
                FullscreenPtzComponent(fullscreenLivePlayFragment),
                FullscreenToolbarComponent(fullscreenLivePlayFragment)
        )
    }

    /**
     * Only a real change runs the base update and the adapter refresh; setting the same state
     * again does nothing.
     */
    override fun setState(state: LivePlayState?) {
        if (playState != state) {
            super.setState(state)
            refreshAllComponents()
        }
    }

    override fun addComponent(component: LiveStateManager) {
        super.addComponent(component)
        // Without a context no views can be made, so the component stays registered but gets no
        // views and no refresh.
        if (fullscreenFragment.context == null) {
            return
        }
        if (component is ViewAdapterComponent) {
            if (component.viewAdapter() != null) {
                val viewAdapter = component.viewAdapter()!!
                var view: View
                val size = viewAdapter.viewCount()
                // An adapter with a view count of zero or less creates no views, but it is still
                // refreshed below.
                if (size > 0) {
                    for (i in 0 until size) {
                        view = viewAdapter.createView(fullscreenFragment.context!!, i)
                        view.setOnClickListener { _ ->
                            val currentTime = System.currentTimeMillis()
                            // Example: taps at 1000 ms and 1150 ms are 150 ms apart, so the second
                            // tap is ignored. lastClickTime is updated even for ignored taps, so
                            // tapping every 150 ms keeps every tap after the first ignored.
                            if (currentTime - lastClickTime > 200) {
                                viewAdapter.onViewClick(i)
                            }
                            lastClickTime = currentTime
                        }
                        // Tags the view with the component's simple class name under tag_key_path.
                        view.setTag(LivePlayIds.tag_key_path, component::class.simpleName)
                        // Put the adapter's view in place of the placeholder with the same id
                        val placeholder = fullscreenFragment.view?.findViewById<View>(viewAdapter.getViewId(i))
                        // If the fragment view or the placeholder is missing, the new view is
                        // never attached. Otherwise it takes the placeholder's layout params and
                        // child index, so the order of its siblings is kept.
                        if (placeholder != null) {
                            view.layoutParams = placeholder.layoutParams
                            val parent = placeholder.parent as ViewGroup
                            val index = parent.indexOfChild(placeholder)
                            parent.removeView(placeholder)
                            parent.addView(view, index)
                        }
                    }
                }
                // The refresh runs after all views are created and swapped in.
                viewAdapter.refresh()
            }
        }
    }

    override fun currentPlayState(): LivePlayState? {
        return playState
    }

    /**
     * After the base notification, every adapter is refreshed, whether or not the state changed.
     */
    override fun notifyComponents() {
        super.notifyComponents()
        refreshAllComponents()
    }

    /**
     * Components that are not ViewAdapterComponents, or whose adapter is null, are skipped.
     */
    private fun refreshAllComponents() {
        for (component: LiveStateManager in components) {
            if (component is ViewAdapterComponent) {
                if (component.viewAdapter() != null) {
                    val viewAdapter = component.viewAdapter()!!
                    viewAdapter.refresh()
                }
            }
        }
    }
}
