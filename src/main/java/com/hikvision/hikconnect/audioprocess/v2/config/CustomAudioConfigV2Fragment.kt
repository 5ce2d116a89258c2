/*
 * Shows the phone's stored voices as a single-choice list for configuring a device's audio, with
 * preview playback for each row. onViewCreated sets up the title bar and save button and hands the
 * ChannelAudioV2Param argument to the presenter. If that argument or the device serial is missing,
 * it shows the error view instead. Every onResume calls loadData, which reloads the voice list
 * into the presenter's consumers and stops any playback. onDetach cancels the load and stops
 * playback too. showResults reports outcomes in a dialog whose callback finishes the host
 * activity.
 */
package com.hikvision.hikconnect.audioprocess.v2.config

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelAudioV2Param
import com.hikvision.hikconnect.audioprocess.widget.CustomAudioConfigResultModel
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.base.frame.listfragment.BaseListFragment
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import unnamed.AudioConfigLoadErrorConsumer
import unnamed.AudioConfigResultDialog
import unnamed.AudioConfigSaveClickListener
import unnamed.AudioConfigSettingsClickListener
import unnamed.CustomAudioConfigView
import unnamed.Device433h5Api
import unnamed.ErrorConsumers
import unnamed.PhoneVoiceSource
import unnamed.SchedulerProvider
import unnamed.VoiceConfigAdapter
import unnamed.VoiceListConsumer
import unnamed.VoicePlayOnSubscribe
import unnamed.VoicePlayedConsumer

class CustomAudioConfigV2Fragment : BaseListFragment<PcmModel>(), CustomAudioConfigView {

    /**
     * Lazy, so one dialog instance is reused for every showResults call; its callback closes the
     * hosting activity.
     */
    val resultDialog: AudioConfigResultDialog by lazy { AudioConfigResultDialog { activity?.finish() } }
    /**
     * Taken from the arguments in onViewCreated and left empty when the argument is absent.
     */
    var deviceSerial = ""
    /**
     * Holds only the latest list load, so a new load or detach can cancel it.
     */
    private var loadDisposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_audio_config
    }

    @SuppressLint("LongLogTag", "CheckResult")
    override fun createAdapter(): BaseRecycleViewAdapter<PcmModel> {
        return VoiceConfigAdapter({
            (presenter as CustomAudioConfigV2Presenter).apply {
                // An index at or beyond the current list size shows a toast instead of playing.
                if (it >= view.getAdapter().dataList.size) {
                    view.showToast(R.string.play_failed)
                    return@apply
                }
                val pcmModel = view.getAdapter().dataList[it]
                // Playback format of the stored PCM voice files
                val params = AudioCodecParam()
                // The preview uses 8000 samples per second, 2-byte (16-bit) samples and one
                // channel. That gives 8000 × 16 × 1 = 128000 bits per second, the bit rate set
                // below.
                params.nCodecType = 0
                params.nSampleRate = 8000
                params.nBitRate = 128000
                params.nBitWidth = 2
                params.nChannel = 1
                val disposable = Observable.create(
                    VoicePlayOnSubscribe(
                        this,
                        it,
                        params,
                        pcmModel,
                        0
                    )
                )
                    .subscribeOn(SchedulerProvider.io)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(
                        VoicePlayedConsumer(
                            this,
                            it,
                            0
                        )
                        , ErrorConsumers.ignore
                    )
                // The subscription is registered with the presenter's disposables rather than kept
                // in this fragment.
                addDisposable(disposable)
            }
        }, {
            // Works as a single choice. Clicking an unselected row selects it and clears all
            // others, and clicking the selected row clears it. Example: with row 0 selected, a
            // click on row 2 leaves only row 2 selected; clicking row 2 again leaves none.
            val data = adapter.dataList
            data[it].isSelected = !adapter.dataList[it].isSelected
            data.forEachIndexed { index, pcmModel ->
                if (index != it) {
                    pcmModel.isSelected = false
                }
            }
            adapter.notifyDataSetChanged()
        })
    }

    override fun initViews() {
        // Fills the base list fragment's fields from the inflated layout; they stay null if the
        // view does not exist yet.
        mPullToRefresh = view?.findViewById<PullToRefreshRecyclerView>(R.id.rv_audio_config)
        mLoadingContent = view?.findViewById<LoadingContentLayout>(R.id.ll_loading_content)
    }

    override fun createPresenter(): BasePresenter {
        return CustomAudioConfigV2Presenter(this)
    }

    /**
     * The refresh flag is not used. Each call disposes the previous load first, so only the newest
     * list reaches the presenter, then stops any preview that is playing.
     */
    override fun loadData(refresh: Boolean) {
        val configPresenter = presenter as CustomAudioConfigV2Presenter
        loadDisposable?.dispose()
        loadDisposable = Observable.create(PhoneVoiceSource.load)
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(VoiceListConsumer(configPresenter, 8), AudioConfigLoadErrorConsumer(configPresenter, 0))
        if (Device433h5Api.isPlaying()) {
            Device433h5Api.stopPlay { }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after creation.
        loadData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-down from the top of the list is enabled.
        mPullToRefresh?.mode = IPullToRefresh.Mode.PULL_FROM_START
        requireView().findViewById<TitleBar>(R.id.title_bar).let {
            it.setTitle(R.string.select_voice)
            it.addRightButton(getString(R.string.hc_settings), AudioConfigSettingsClickListener(this, 8))
            it.addBackButton()
        }
        requireView().findViewById<TextView>(R.id.tv_audio_config_bottom).setOnClickListener(AudioConfigSaveClickListener(this, 2))

        // The presenter gets the audio parameter only when it and a non-empty serial both arrived.
        // Otherwise the error view is shown and the presenter's parameter is left unset.
        deviceSerial = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") ?: ""
        val param =
            arguments?.getSerializable("EXTRA_AUDIO_PARAM") as ChannelAudioV2Param?
        if (null != param && deviceSerial.isNotEmpty()) {
            (presenter as CustomAudioConfigV2Presenter).audioParam = param
        } else {
            showErrorView()
        }
    }

    /**
     * Cancels the pending list load and stops any preview still playing.
     */
    override fun onDetach() {
        super.onDetach()
        loadDisposable?.dispose()
        if (Device433h5Api.isPlaying()) {
            Device433h5Api.stopPlay { }
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * The dialog is shown only while a fragment manager is available; without one, the results are
     * set but nothing appears.
     */
    override fun showResults(data: ArrayList<CustomAudioConfigResultModel>) {
        resultDialog.setResults(data)
        fragmentManager?.let { resultDialog.show(it, "audioConfigResultDialog") }
    }
}
