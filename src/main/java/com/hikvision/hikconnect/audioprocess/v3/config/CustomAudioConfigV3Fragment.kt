/*
 * Lists a device's PCM audio clips and lets the user preview them and select one. onViewCreated
 * sets up the title bar and bottom button, checks the arguments, and gives the audio param to the
 * presenter. onResume calls refreshData, which loads the clips on a background scheduler and hands
 * them to the presenter on the main thread. The adapter callbacks either play the tapped clip or
 * toggle a single selection. Every subscription is handed to the presenter through addDisposable,
 * and results appear in a dialog that is created lazily.
 */
package com.hikvision.hikconnect.audioprocess.v3.config

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.audioprocess.v3.config.channel.model.ChannelAudioV3Param
import com.hikvision.hikconnect.audioprocess.widget.CustomAudioConfigResultModel
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.base.frame.listfragment.BaseListFragment
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.library.view.LoadingContentLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh.Mode
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView

import io.reactivex.Observable

import unnamed.AudioConfigAdapter
import unnamed.AudioConfigResultDialog
import unnamed.AudioConfigV3View
import unnamed.AudioListConsumer
import unnamed.AudioListErrorConsumer
import unnamed.AudioListSources
import unnamed.DebugLogger
import unnamed.FragmentClickListener
import unnamed.Ids
import unnamed.Layouts
import unnamed.PlayPcmOnSubscribe
import unnamed.PlayResultConsumer
import unnamed.RxErrorHandlers
import unnamed.Strings
import unnamed.UiSchedulers
import unnamed.ViewClickListener
import unnamed.WorkSchedulers

class CustomAudioConfigV3Fragment : BaseListFragment<PcmModel>(), AudioConfigV3View {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * 当前deviceSerial
     */
    var deviceSerial: String = ""

    /**
     * The dialog is built on the first result and then reused, so later results replace the
     * earlier ones in the same instance.
     */
    private val resultDialog: AudioConfigResultDialog by lazy {
        AudioConfigResultDialog(AudioConfigResultListener(this))
    }

    override fun getLayoutId(): Int = Layouts.fragment_audio_config

    @SuppressLint("LongLogTag", "CheckResult")
    override fun createAdapter(): BaseRecycleViewAdapter<PcmModel> {
        // The first callback plays the clip at the tapped position, and the second toggles its
        // selection.
        return AudioConfigAdapter({ position: Int ->
            val presenter = getPresenter() as CustomAudioConfigV3Presenter
            // A position past the end of the presenter's items shows a play_failed toast instead
            // of indexing out of range.
            if (position >= presenter.audioView.getAudioAdapter().items.size) {
                presenter.audioView.showToast(Strings.play_failed)
            } else {
                val model = presenter.audioView.getAudioAdapter().items[position] as PcmModel
                // Playback always uses fixed parameters: an 8000 Hz sample rate, a 128000 bit
                // rate, a bit width of 2 and one channel.
                val param = AudioCodecParam()
                param.nCodecType = 0
                param.nSampleRate = 8000
                param.nBitRate = 128000
                param.nBitWidth = 2
                param.nChannel = 1
                // Decoding runs on the background scheduler, and the result reaches
                // PlayResultConsumer on the main thread.
                val disposable = Observable.create(PlayPcmOnSubscribe(presenter, position, param, model, 1))
                        .subscribeOn(WorkSchedulers.background)
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(PlayResultConsumer(presenter, position, 1), RxErrorHandlers.ignoreError)
                presenter.addDisposable(disposable)
            }
        }, { position: Int ->
            // toggle the tapped item and clear the selection of all others
            val selected = getListAdapter().items[position].selected
            getListAdapter().items[position].selected = !selected
            // At most one item stays selected. For example, if A is selected and B is tapped, B
            // becomes true and A becomes false. Tapping A again while it is selected leaves
            // nothing selected.
            getListAdapter().items.forEachIndexed { index, model ->
                if (index != position) {
                    model.selected = false
                }
            }
            // The whole list is redrawn because two rows may have changed.
            getListAdapter().notifyDataSetChanged()
        })
    }

    override fun initViews() {
        // If the view is null, both fields stay null.
        refreshView = view?.findViewById<PullToRefreshRecyclerView>(Ids.rv_audio_config)
        loadingLayout = view?.findViewById<LoadingContentLayout>(Ids.ll_loading_content)
    }

    override fun createPresenter(): BasePresenter {
        return CustomAudioConfigV3Presenter(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        refreshView?.mode = Mode.PULL_FROM_START
        val titleBar = requireView().findViewById<TitleBar>(Ids.title_bar)
        titleBar.setTitle(Strings.select_voice)
        titleBar.addRightText(getString(Strings.hc_settings), FragmentClickListener(this, 27))
        titleBar.addBackButton()
        val tvAudioConfigBottom = requireView().findViewById<TextView>(Ids.tv_audio_config_bottom)
        tvAudioConfigBottom.setOnClickListener(ViewClickListener(this, 25))
        // A null param or an empty serial goes to onInvalidArguments, and in that case the
        // presenter never receives audioParam.
        deviceSerial = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") ?: ""
        val audioParam: ChannelAudioV3Param? =
                arguments?.getSerializable("EXTRA_AUDIO_PARAM") as ChannelAudioV3Param?
        if (audioParam == null || deviceSerial.isEmpty()) {
            onInvalidArguments()
        } else {
            val presenter = (getPresenter() as CustomAudioConfigV3Presenter)
            presenter.audioParam = audioParam
        }
    }

    override fun refreshData(refresh: Boolean) {
        val presenter = getPresenter() as CustomAudioConfigV3Presenter
        // The clip list is built on a background thread, and both the consumer and the error
        // consumer run on the main thread.
        val disposable = Observable.create(AudioListSources.pcmList)
                .subscribeOn(WorkSchedulers.background)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(AudioListConsumer(presenter, 8), AudioListErrorConsumer(presenter, 0))
        presenter.addDisposable(disposable)
        if (DebugLogger.isEnabled()) {
            DebugLogger.log { "refreshData" }
        }
    }

    override fun showAudioConfigResult(params: ArrayList<CustomAudioConfigResultModel>) {
        resultDialog.setResults(params)
        // Without a fragment manager, the results are stored but the dialog is not shown.
        fragmentManager?.let { resultDialog.show(it, "audioConfigResultDialog") }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, including when the user returns from another screen.
        refreshData(true)
    }

    override fun onDetach() {
        super.onDetach()
        if (DebugLogger.isEnabled()) {
            DebugLogger.log { "onDetach" }
        }
    }
}
