package com.hikvision.hikconnect.liveplay.ring.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.liveplay.LivePlayState
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo

/**
 * The doorbell's ring: the door's camera (EXTRA_DEVICE_ID, EXTRA_CHANNEL_NO) plays while it rings,
 * with the ring page's components around it; callType 2 rings, 3 talks.
 */
class RingLivePlayFragment : LivePlayFragment() {
    var callerInfo: CallerInfo? = null
    var callType = 2
    var answerButton: ImageButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ring_live_play_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val serial = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        callerInfo = arguments?.getSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO") as CallerInfo?
        componentManager = RingComponentManager(this)
        initPlayLayout(WindowModeLayoutManager(requireContext()), RingLivePlayAdapter(requireContext()))
        setInitialData(listOf(LivePlayState(SimpleDeviceCameraPair(serial, arguments?.getInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1) ?: 1)).load()))
        // Its window is never selected (the adapter's choice); the components follow it all the same.
        componentManager?.changeLivePlayState(states.firstOrNull())
        startAllPlay()
    }
}
