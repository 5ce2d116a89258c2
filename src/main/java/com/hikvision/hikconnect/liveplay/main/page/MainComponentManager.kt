/*
 * Deprecated component manager for the main live-play fragment: registers a fixed list of
 * components and, for each one that offers buttons, builds the button views into the fragment's
 * button layout. Window-mode changes, configuration changes, refreshes and, unless suppressed,
 * onStart all end in refreshComponents, which asks every button provider to refresh.
 * changeLivePlayState refreshes only on a real state change and tells the fragment when a state is
 * first attached or cleared.
 */
package com.hikvision.hikconnect.liveplay.main.page

import android.content.res.Configuration
import android.view.View
import com.hikvision.hikconnect.liveplay.ComponentButtonProvider
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.LiveStateManager
import com.hikvision.hikconnect.liveplay.base.page.ComponentManager
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import kotlin.jvm.internal.Ref
import unnamed.ButtonClickListener
import unnamed.ButtonComponent
import unnamed.EighteenthMainComponent
import unnamed.EighthMainComponent
import unnamed.EleventhMainComponent
import unnamed.FifteenthMainComponent
import unnamed.FifthMainComponent
import unnamed.FirstMainComponent
import unnamed.FourteenthMainComponent
import unnamed.FourthMainComponent
import unnamed.LivePlayIds
import unnamed.NineteenthMainComponent
import unnamed.NinthMainComponent
import unnamed.SecondMainComponent
import unnamed.SeventeenthMainComponent
import unnamed.SeventhMainComponent
import unnamed.SixteenthMainComponent
import unnamed.SixthMainComponent
import unnamed.TenthMainComponent
import unnamed.ThirdMainComponent
import unnamed.ThirteenthMainComponent
import unnamed.TwelfthMainComponent
import unnamed.TwentiethMainComponent
import unnamed.TwentyFirstMainComponent
import unnamed.TwentySecondMainComponent
import unnamed.TwentyThirdMainComponent

@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlive.MainLiveComponentManager}")
class MainComponentManager(mainLivePlayFragment: MainLivePlayFragment) : ComponentManager(mainLivePlayFragment) {
    /**
     * Kept as the concrete MainLivePlayFragment so addComponent can reach its context and button
     * layout.
     */
    @JvmField
    val livePlayFragment: MainLivePlayFragment
    @JvmField
    var lastRefreshTime: Long = 0

    init {
        // Set before addComponents, since addComponent reads this field for the context and the
        // button layout.
        this.livePlayFragment = mainLivePlayFragment
        addComponents(FirstMainComponent(mainLivePlayFragment),
            SecondMainComponent(mainLivePlayFragment),
            ThirdMainComponent(mainLivePlayFragment),
            FourthMainComponent(this.livePlayFragment),
            FifthMainComponent(mainLivePlayFragment),
            SixthMainComponent(mainLivePlayFragment),
            SeventhMainComponent(mainLivePlayFragment),
            EighthMainComponent(this.livePlayFragment),
            NinthMainComponent(mainLivePlayFragment),
            TenthMainComponent(mainLivePlayFragment),
            EleventhMainComponent(mainLivePlayFragment),
            TwelfthMainComponent(mainLivePlayFragment),
            ThirteenthMainComponent(mainLivePlayFragment),
            FourteenthMainComponent(mainLivePlayFragment),
            FifteenthMainComponent(mainLivePlayFragment),
            SixteenthMainComponent(this.livePlayFragment),
            SeventeenthMainComponent(mainLivePlayFragment),
            EighteenthMainComponent(mainLivePlayFragment),
            NineteenthMainComponent(mainLivePlayFragment),
            TwentiethMainComponent(mainLivePlayFragment),
            TwentyFirstMainComponent(mainLivePlayFragment),
            TwentySecondMainComponent(mainLivePlayFragment),
            TwentyThirdMainComponent(mainLivePlayFragment))
    }

    override fun addComponent(livePlayStateManager: LiveStateManager) {
        super.addComponent(livePlayStateManager)
        // Buttons are built only when the fragment has a context and the component is a
        // ButtonComponent with a provider. Otherwise super registers the component without any
        // views.
        if (this.livePlayFragment.context != null && (livePlayStateManager is ButtonComponent) && livePlayStateManager.getButtonProvider() != null) {
            val buttonProvider = livePlayStateManager.getButtonProvider()!!
            val sTempView = Ref.ObjectRef<View?>()
            // Creates one view per button of the component and adds it to the fragment's button layout
            val buttonCount = buttonProvider.getButtonCount()
            // The do-while under this guard runs once per index: for buttonCount 3 it builds views
            // for i = 0, 1 and 2 and stops when nextIndex reaches 3. A count of zero or less
            // builds nothing.
            if (buttonCount > 0) {
                var i = 0
                do {
                    var nextIndex = i + 1
                    sTempView.element =
                        (buttonProvider as ComponentButtonProvider).createButtonView(this.livePlayFragment.context!!, i)
                    // The view is tagged with the provider host's class under tag_key_flag, and
                    // later with the component's simple class name under tag_key_path.
                    sTempView.element!!.setTag(
                        LivePlayIds.tag_key_flag, (buttonProvider as ComponentButtonProvider).host::class)
                    ((buttonProvider as ComponentButtonProvider).buttonViews.value as Array<View?>)[i] =
                        sTempView.element
                    sTempView.element!!.setId(buttonProvider.getButtonId(i))
                    // The listener gets this manager, the provider, index i and the shared Ref.
                    // The Ref's element is overwritten on each pass, so after the loop it holds
                    // the last view built.
                    sTempView.element!!.setOnClickListener(ButtonClickListener(this,
                        buttonProvider,
                        i,
                        sTempView,
                        0))
                    sTempView.element!!.setTag(LivePlayIds.tag_key_path,
                        livePlayStateManager::class.simpleName)
                    // Views are appended in index order, after any views added by earlier
                    // components.
                    this.livePlayFragment.getButtonLayout().addView(sTempView.element)
                    i = nextIndex
                } while (nextIndex < buttonCount)
            }
            (buttonProvider as ComponentButtonProvider).refreshButtons()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Re-runs the button refresh for the new configuration after super has handled it.
        refreshComponents()
    }

    override fun changeLivePlayState(livePlayState: LivePlayState?) {
        // Setting the same state again does nothing, not even a refresh.
        if (this.currentState != livePlayState) {
            // The previous state is captured before super replaces currentState.
            val livePlayState2: LivePlayState? = this.currentState
            super.changeLivePlayState(livePlayState)
            refreshComponents()
            // Going from null to A fires only onLivePlayStateAttached, A to null fires only
            // onLivePlayStateCleared, and A to B fires neither. Both cannot fire together, because
            // equal states return early.
            if (livePlayState == null) {
                this.livePlayFragment.onLivePlayStateCleared()
            }
            if (livePlayState2 == null) {
                this.livePlayFragment.onLivePlayStateAttached()
            }
        }
    }

    override fun currentLivePlayState(): LivePlayState? {
        return this.currentState
    }

    override fun onWindowModeChanged(windowMode: WindowMode) {
        super.onWindowModeChanged(windowMode)
        refreshComponents()
    }

    override fun onRefresh() {
        super.onRefresh()
        refreshComponents()
    }

    override fun onStart() {
        super.onStart()
        // When suppressStartRefresh is set, start skips the refresh and leaves the buttons as they
        // were.
        if (!this.suppressStartRefresh) {
            refreshComponents()
        }
    }

    /**
     * Components that are not ButtonComponents, or that have no provider, are skipped.
     */
    fun refreshComponents() {
        for (livePlayStateManager in this.components) {
            if (livePlayStateManager is ButtonComponent) {
                if (livePlayStateManager.getButtonProvider() != null) {
                    (livePlayStateManager.getButtonProvider()!! as ComponentButtonProvider).refreshButtons()
                }
            }
        }
    }
}
