/*
 * Shows the device's cameras as a pull-to-refresh list with at most one selected item. When the
 * view is created it reads the serial from its arguments and starts a capability request on an io
 * scheduler. Each onResume reloads the cameras from the SDK service and, if there are any,
 * requests their config status. Results arrive on the main thread in consumers that are given the
 * presenter, and every subscription is handed to that presenter. A result with request code 1001
 * and RESULT_OK closes the hosting activity.
 */
package com.hikvision.hikconnect.audioprocess.v2.config.channel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelCameraInfoV2Model
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.base.frame.listfragment.BaseListFragment
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import io.reactivex.Observable
import unnamed.AudioCapabilityCallable
import unnamed.AudioChannelAdapter
import unnamed.AudioChannelContractView
import unnamed.ChannelCameraListConsumer
import unnamed.ChannelConfigStatusCallable
import unnamed.ChannelNextClickListener
import unnamed.ChannelPickerConsumer
import unnamed.ErrorConsumers
import unnamed.R
import unnamed.SchedulerProvider

class CustomAudioChannelV2Fragment : BaseListFragment<ChannelCameraInfoV2Model>(), AudioChannelContractView {
    var deviceSerial: String = ""

    @SuppressLint("LongLogTag", "CheckResult")
    override fun createAdapter(): BaseRecycleViewAdapter<ChannelCameraInfoV2Model> {
        // Single choice: toggle the clicked camera and clear every other selection
        return AudioChannelAdapter({ position: Int ->
            val hasSubscribe = adapter.items[position].selected
            // Example with items A (selected), B and C: clicking B sets B and clears A, and
            // clicking B again unselects it, leaving none selected.
            adapter.items[position].selected = !hasSubscribe
            for ((index, camera) in adapter.items.withIndex()) {
                if (index != position) {
                    camera.selected = false
                }
            }
            // A full refresh is used because any row's selection may have changed.
            adapter.notifyDataSetChanged()
        }, 1)
    }

    override fun findViews() {
        // Both views are null if the fragment has no root view yet.
        refreshView = view?.findViewById<PullToRefreshRecyclerView>(R.id.rv_audio_channel)
        loadingLayout = view?.findViewById<LoadingContentLayout>(R.id.ll_loading_content)
    }

    override fun createPresenter(): BasePresenter = CustomAudioChannelV2Presenter(this)

    override fun getLayoutId(): Int = R.layout.fragment_audio_channel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pulling from the top is enabled, so the list is refreshed by pulling down and never
        // loads more from the bottom.
        refreshView?.mode = IPullToRefresh.Mode.PULL_FROM_START
        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.custom_voice_select_channel)
        titleBar.addBackButton()

        requireView().findViewById<TextView>(R.id.tv_audio_channel_bottom).setOnClickListener(ChannelNextClickListener(this, 26))

        // This has to be set here: onViewCreated runs before onResume, and loadCameras reads
        // deviceSerial.
        deviceSerial = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") ?: ""
        val channelPresenter = presenter as CustomAudioChannelV2Presenter
        channelPresenter.isLoading = false
        // The result is delivered on the main thread to ChannelPickerConsumer with 1, and
        // ErrorConsumers.ignore is passed as the error handler.
        val disposable = Observable.fromCallable(AudioCapabilityCallable(channelPresenter, deviceSerial, 4))
                .subscribeOn(SchedulerProvider.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(ChannelPickerConsumer(channelPresenter, 1), ErrorConsumers.ignore)
        // The presenter keeps the disposable; the fragment keeps no reference to it.
        channelPresenter.addDisposable(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means that returning from another screen shows a fresh list.
        loadCameras(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored here.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun loadCameras(isRefresh: Boolean) {
        val channelPresenter = presenter as CustomAudioChannelV2Presenter
        // The camera list is fetched on the calling thread through the SDK service found by
        // ARouter.
        val cameras = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getCameraList(deviceSerial)
        if (cameras == null || cameras.isEmpty()) {
            // On null or empty input the shared cameraList is left as it is and no status request
            // starts.
            channelPresenter.view.showEmptyView()
        } else {
            // The shared list is cleared so that this load starts from an empty list.
            if (!channelPresenter.cameraList.isEmpty()) {
                channelPresenter.cameraList.clear()
            }
            // The error handler is ChannelPickerConsumer with 0, while the capability request in
            // onViewCreated passes 1 to it as its success handler.
            val disposable = Observable.fromCallable(ChannelConfigStatusCallable(channelPresenter, deviceSerial, 3))
                    .subscribeOn(SchedulerProvider.io)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(ChannelCameraListConsumer(channelPresenter, deviceSerial, cameras, 1), ChannelPickerConsumer(channelPresenter, 0))
            channelPresenter.addDisposable(disposable)
        }
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
