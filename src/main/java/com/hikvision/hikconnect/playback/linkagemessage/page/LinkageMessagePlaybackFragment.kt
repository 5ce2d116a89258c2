/*
 * Shows a scrollable list of playback sources built from alarm log entries passed in the fragment
 * arguments, and handles the orientation and device-password flows around that playback.
 * onViewCreated turns the argument list into sources, decides whether orientation tracking runs,
 * and wires the layout manager, spacing decoration, stop listener and scroll handling; it shows an
 * ad panel when the list is empty. The password dialog and onActivityResult share passwordEditText
 * and keyFilled: a key returned for request code 35 fills and locks the field, and later dialogs
 * then hide the forgot-password link and title. Orientation changes re-run the decoration and
 * restore scroll position using scrollOffset.
 */
package com.hikvision.hikconnect.playback.linkagemessage.page

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.R
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager

import unnamed.AlarmClickListener
import unnamed.AlarmPlaySource
import unnamed.DragScrollController
import unnamed.FragmentClickListener
import unnamed.PasswordDialogListener
import unnamed.PlaySmoothController
import unnamed.PlaybackOrientationListener
import unnamed.PlaybackScrollListener
import unnamed.WaitDialog

class LinkageMessagePlaybackFragment : PlayFragment() {

    /**
     * Created in onViewCreated and disabled in onDestroyView; if onViewCreated never ran, the
     * lateinit access in onDestroyView throws.
     */
    private lateinit var orientationEventListener: OrientationEventListener
    /**
     * At most one password dialog is kept; showPasswordErrorDialog dismisses a showing one before
     * building the next.
     */
    private var passwordDialog: Dialog? = null
    /**
     * Points at the input field of the latest password dialog so onActivityResult can write a
     * returned key into it.
     */
    private var passwordEditText: EditText? = null
    /**
     * Set when a key arrives in onActivityResult and never reset here, so every later dialog hides
     * the forgot-password link and has no title.
     */
    private var keyFilled: Boolean = false
    /**
     * Public vertical offset; on return to portrait, onConfigurationChanged scrolls to the top and
     * then smoothly by this amount.
     */
    var scrollOffset: Int = 0

    private val playHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * One decoration instance for the list; its spacing values are computed lazily on the first
     * layout pass.
     */
    private val itemDecoration = ItemSpacingDecoration(this)

    /**
     * Looked up from the root view on each access, so it is only usable while the view exists.
     */
    override val playLayout: PlayLayout
        get() = requireView().findViewById(R.id.play_layout)

    /**
     * Filled once in onViewCreated; entries whose constructor throws IllegalArgumentException are
     * dropped, so it can be shorter than the argument list.
     */
    private var alarmSources: ArrayList<AlarmPlaySource> = arrayListOf()

    val waitDialog by lazy { WaitDialog(context) }

    /**
     * A layout manager of another type would make this cast throw ClassCastException.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return playLayout.layoutManager as LinkageMessagePlaybackLayoutManager?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.linkage_message_playback_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        orientationEventListener.disable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key leave alarmSources empty, which leads to the ad panel
        // below.
        arguments?.takeIf { it.containsKey("com.hikvision.hikconnect.EXTRA_ALARM_LIST") }
            ?.getParcelableArrayList<AlarmLogInfoEx>("com.hikvision.hikconnect.EXTRA_ALARM_LIST")
            ?.forEach {
                try {
                    alarmSources.add(AlarmPlaySource(it))
                } catch (e: IllegalArgumentException) {
                    // skip entries that cannot be turned into a play source
                }
            }

        orientationEventListener = PlaybackOrientationListener(
            this,
            context,
            0
        )
        // Orientation tracking runs only in the non-horizontal layout, when the sensor can report
        // orientation, and when at least one source exists.
        if (isHorizontalLayout() || !orientationEventListener.canDetectOrientation() || alarmSources.size <= 0) {
            orientationEventListener.disable()
        } else {
            orientationEventListener.enable()
        }
        componentManager = LinkageMessagePlaybackComponentManager(this)
        val layoutManager = LinkageMessagePlaybackLayoutManager(requireContext())
        initSmoothController(layoutManager,PlaySmoothController(requireContext()))
        playLayout.addItemDecoration(itemDecoration)
        playAdapter.setPlaySources(alarmSources)
        // When playback moves to no source, PlaybackStopListener forces the activity back to
        // portrait.
        playAdapter.playViewStopListeners.add(PlaybackStopListener(this))
        playLayout.canDragChild = false //不允许拖动列表内的播放窗
        // The horizontal layout blocks list scrolling entirely; only the other layout gets a
        // scroll listener.
        if (isHorizontalLayout()) {
            //禁止滑动列表
            val disableDragScrollViewController = DragScrollController(false)
            disableDragScrollViewController.attachTo(playLayout)
        } else {
            playLayout.addOnScrollListener(PlaybackScrollListener(this))
        }

        // DEFAULT_VALUE is 0, so this runs when no alarm produced a play source.
        if (alarmSources.size == DEFAULT_VALUE) {//关联广告位处理
            if (isHorizontalLayout()) {
                requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams = (requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams as RelativeLayout.LayoutParams).also {
                    // Example: a 1080 x 1920 screen gives a 540 px wide panel with a 320 px bottom
                    // margin.
                    it.width = resources.displayMetrics.widthPixels / 2//给1/2的宽度，靠下
                    it.bottomMargin = resources.displayMetrics.heightPixels / 6
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams = (requireView().findViewById<LinearLayout>(R.id.bottom_layout).layoutParams as RelativeLayout.LayoutParams).also {
                    it.width = resources.displayMetrics.widthPixels
                    // Example: a 1920 px tall screen gives a 240 px bottom margin, with full
                    // width.
                    it.bottomMargin = resources.displayMetrics.heightPixels / 8
                }

            }
            requireView().findViewById<ImageView>(R.id.no_data_image).setImageResource(if (isHorizontalLayout()) R.drawable.hc_message_linkalarm_land_ad else R.drawable.hc_message_linkalarm_ad) //关联报警广告位
            requireView().findViewById<RelativeLayout>(R.id.no_data_layout).visibility = View.VISIBLE //关联报警广告位
            requireView().findViewById<TextView>(R.id.cloud_linkage_ad_tips_content).text = getString(R.string.cloud_linkage_ad_tips_content, getString(R.string.installer_app_name))
            this.view?.findViewById<Button>(R.id.i_know_btn)?.setOnClickListener(FragmentClickListener(this, 21))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 35 with RESULT_OK is handled; with no open dialog field the key is
        // ignored and keyFilled stays false.
        if (requestCode == 35) {
            if (resultCode == Activity.RESULT_OK) {
                passwordEditText?.let {
                    val key = data?.getStringExtra("encryptKey")
                    it.setText(key)
                    // The single-line transformation replaces password masking so the key shows in
                    // plain text, and disabling the field stops edits.
                    it.transformationMethod = SingleLineTransformationMethod.getInstance()
                    it.isEnabled = false
                    // A null key puts the cursor at 0.
                    it.setSelection(key?.length ?: 0)
                    keyFilled = true
                }
            }
        }
    }

    /**
     * Rebuilds the password dialog for one source each time; does nothing once the fragment is
     * detached.
     */
    fun showPasswordErrorDialog(video: AlarmPlaySource) {
        if (!isAdded) {
            return
        }
        activity?.apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        passwordDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        passwordDialog = null

        val deviceInfo = video.alarmLogInfo
        val deviceInfoEx = DeviceManager.getDevice<DeviceInfoExt>(deviceInfo.deviceSerial).local()

        val view = LayoutInflater.from(activity).inflate(R.layout.password_error_layout, null)
        passwordEditText = view.findViewById(R.id.new_password)
        // Input is capped at 16 characters.
        passwordEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        val message1 = view.findViewById<View>(R.id.message1) as TextView
        val message2 = view.findViewById<View>(R.id.message2) as TextView
        val forgetPwd = view.findViewById<View>(R.id.forget_pwd) as TextView
        // The forgot-password link shows only when the device is not found locally or reports
        // supportRemoteAuthRandcode of 1, and no key has been filled yet.
        if (deviceInfoEx != null && deviceInfoEx.deviceSupport.supportRemoteAuthRandcode != 1) {
            forgetPwd.visibility = View.GONE
        } else if (keyFilled) {
            forgetPwd.visibility = View.GONE
        } else {
            forgetPwd.visibility = View.VISIBLE
        }
        // The listener is attached even when the link is hidden.
        forgetPwd.setOnClickListener(AlarmClickListener(this, deviceInfo, 23))
        message2.visibility = View.GONE
        message1.visibility = View.GONE
        val builder = AlertDialog.Builder(activity).setView(view)
            .setNegativeButton(R.string.hc_public_cancel, null)
                .setPositiveButton(R.string.hc_public_ok, PasswordDialogListener(this, deviceInfoEx, deviceInfo, video, 1))
        passwordDialog = builder.create()
        if (!keyFilled) {
            passwordDialog?.setTitle(R.string.realplay_encrypt_password_error_title)
        }
        // The dialog window requests the keyboard, and showSoftInput after show() asks again once
        // the field is on screen.
        passwordDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        passwordDialog?.show()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(passwordEditText, 1)
    }


    /**
     * Called with the old and new source when playback changes; only a null new source acts,
     * forcing portrait.
     */
    class PlaybackStopListener(private val fragment: LinkageMessagePlaybackFragment) :
        (PlaySource?, PlaySource?) -> Unit {
        override fun invoke(oldSource: PlaySource?, newSource: PlaySource?) {
            val newValue = newSource
            if (newValue == null) {
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Spacing differs by mode: horizontal layout pads left and right, the vertical layout pads top
     * and bottom only in portrait.
     */
    class ItemSpacingDecoration(private val fragment: LinkageMessagePlaybackFragment) :
        RecyclerView.ItemDecoration() {

        /**
         * Computed on first use, 5 dp converted to pixels.
         */
        private val verticalMargin: Int by lazy {
            Utils.dp2px(fragment.context, 5f)
        }
        /**
         * Example: a 1080 px wide screen gives 1080 * 0.17 / 8 = 22.95, truncated to 22 px.
         */
        private val itemSpacing: Int by lazy {
            (fragment.requireContext().let {
                val displayMetrics = it.resources.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                val spacing = screenWidth * 0.17F / 8
                spacing
            }).toInt()

        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (fragment.isHorizontalLayout()) {
                val position = parent.getChildLayoutPosition(view)
                // Kotlin maps this to Rect.set(left, top, right, bottom); the first and last items
                // get four times the spacing on their outer side, e.g. 88 px left and 22 px right
                // for the first item at 1080 px width.
                outRect[if (position == 0) itemSpacing * 4 else itemSpacing, 0, if (position == state.itemCount - 1) itemSpacing * 4 else itemSpacing] =
                    0
                return
            }
            val context = fragment.requireContext()
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape in the vertical layout has no gaps between items.
                outRect[0, 0, 0] = 0
            } else {
                outRect[0, verticalMargin, 0] = verticalMargin
            }
        }

    }

    /**
     * Returns true in the horizontal layout or when not in landscape; otherwise switches the
     * activity to portrait and returns false.
     */
    override fun onBackPressed(): Boolean {
        return if (isHorizontalLayout() || resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            true
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forces getItemOffsets to run again so spacing matches the new orientation.
        playLayout.invalidateItemDecorations()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape keeps the current item in view; portrait jumps to the top and then scrolls
            // by scrollOffset.
            playLayout.scrollToPosition(playAdapter.currentPosition)
        } else {
            playLayout.scrollToPosition(0)
            playLayout.smoothScrollBy(0,scrollOffset)
        }
    }

    companion object {
        /**
         * Source count at which the empty-list ad panel is shown.
         */
        const val DEFAULT_VALUE = 0
    }
}
