/*
 * Shows a preview of a device channel on which the user marks grid cells, then saves the marked
 * area. onCreate reads the device id, channel and FORCE_ISAPI from the intent, looks up the local
 * device and settles supportIsapi, then sizes the preview and lays out for the current
 * orientation. While isLoaded is false, onResume fetches the area data asynchronously through the
 * presenter. recoverInitData and showDisplayFailure, overrides from AreaDrawingView, apply the
 * loaded grid or show the failure layout. Saving reads the selection from DrawAreaView and hands
 * it, with the grid size and supportIsapi, to presenter.saveArea.
 */
package com.hikvision.hikconnect.devicesetting.area

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.widget.DrawAreaView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import io.reactivex.Observable
import unnamed.AreaDrawingView
import unnamed.AreaIdRes
import unnamed.AreaInfoCallable
import unnamed.AreaInfoConsumer
import unnamed.EventTracker
import unnamed.GoSetWifiClickListener
import unnamed.LayoutRes
import unnamed.Logger
import unnamed.MotionDrawableRes
import unnamed.StringRes2

/**
 * 区域绘制界面
 */
open class AreaDrawingActivity : BaseActivity(), AreaDrawingView {
    @BindView(AreaIdRes.titlebar)
    lateinit var mTitleBar: TitleBar
    @BindView(AreaIdRes.content_layout)
    lateinit var mContentLayout: LinearLayout
    @BindView(AreaIdRes.display_main_layout)
    lateinit var mDisplayMainLayout: FrameLayout
    lateinit var presenter: AreaDrawingPresent
    lateinit var deviceId: String
    var channelNo: Int = 0
    @BindView(AreaIdRes.displayView)
    lateinit var mDisplayView: DrawAreaView
    var supportIsapi = false
    var isLoaded: Boolean = false

    @BindView(AreaIdRes.bg_layout)
    lateinit var mBgLayout: LinearLayout
    @BindView(AreaIdRes.noDisplayImageLayout)
    lateinit var mNoDisplayImageLayout: LinearLayout
    @BindView(AreaIdRes.loadingDisplayFailLayout)
    lateinit var mLoadingDisplayFailLayout: LinearLayout
    @BindView(AreaIdRes.loadingDisplayLayout)
    lateinit var mLoadingDisplayLayout: LinearLayout
    @BindView(AreaIdRes.horizontal_back_btn)
    lateinit var horizontalBackBtn: ImageView
    @BindView(AreaIdRes.horizontal_save_btn)
    lateinit var horizontalSaveBtn: ImageView
    @BindView(AreaIdRes.area_draw_hint)
    lateinit var mAreaDrawHint: TextView
    @BindView(AreaIdRes.start_priview_tv)
    lateinit var mStartPriviewTv: TextView
    var forceIsapi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // 强制横竖屏,值为 ActivityInfo.SCREEN_ORIENTATION_SENSOR 时，根据方向自动切换
        @Suppress("DEPRECATION")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.area_drawing_activity)
        // This must come after setContentView so the bound views exist; any lateinit view field
        // used before this line throws.
        ButterKnife.bind(this, window.decorView)

        presenter = AreaDrawingPresent(this)
        deviceId = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        // The channel defaults to 1 when the extra is missing.
        channelNo = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
        forceIsapi = intent.getBooleanExtra("FORCE_ISAPI",false)

        val itemEx = DeviceManager.getDevice<DeviceInfoExt>(deviceId).local()
        if (itemEx == null) {
            finish()
        } else {
            // FORCE_ISAPI set to true overrides the device; otherwise only a supportIsapi value of
            // exactly 1 enables it.
            supportIsapi = if (forceIsapi) {
                true
            } else {
                itemEx.deviceSupport.supportIsapi == 1
            }
        }


        // 设置高度
        val mDisplayLp = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val screenWidth = resources.displayMetrics.widthPixels
        // The height follows a 16:9 ratio with integer division; for example, a width of 1080 px
        // gives 1080 * 9 / 16 = 607 px.
        val displayHeight = screenWidth * 9 / 16
        mDisplayLp.height = displayHeight

        // adjustLayoutForOrientation later casts these params to LinearLayout.LayoutParams and
        // edits them in place.
        mDisplayMainLayout.layoutParams = mDisplayLp

        mDisplayView.setEnable(true)
        mDisplayView.setLineView(true)
        // Assigning flags replaces all existing paint flags with underline alone, rather than
        // adding it.
        mStartPriviewTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mTitleBar.addBackButton()
        mTitleBar.setTitle(StringRes2.query_motion_title)

        mTitleBar.setVisibility(View.VISIBLE)
        val orientation = resources.configuration.orientation
        // The same logic as a configuration change runs here, so the screen starts in the right
        // layout for its orientation.
        adjustLayoutForOrientation(orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val orientation = newConfig.orientation
        adjustLayoutForOrientation(orientation)
        super.onConfigurationChanged(newConfig)
    }

    fun adjustLayoutForOrientation(orientation: Int) {
        val contentLp = mContentLayout.layoutParams as LinearLayout.LayoutParams
        val displayMainLp = mDisplayMainLayout.layoutParams as LinearLayout.LayoutParams
        // Pads always get the portrait layout, whatever the orientation; only phones in landscape
        // go fullscreen.
        if (isPad()) {
            setPortraitLayout(displayMainLp, contentLp)
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //隐藏状态栏,添加全屏标记
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            mBgLayout.setBackgroundResource(MotionDrawableRes.motion_detection_bg)
            mAreaDrawHint.setVisibility(View.GONE)
            mTitleBar.setVisibility(View.GONE)
            horizontalBackBtn.setVisibility(View.VISIBLE)
            // The landscape save button follows the drawing view's visibility, so it stays hidden
            // whenever the view is hidden.
            horizontalSaveBtn.setVisibility(mDisplayView.getVisibility())

            // 60 dp is split evenly, leaving a 30 dp margin on each side of the preview.
            val horizontalMargin = Utils.dp2px(this, 60.0f)
            displayMainLp.width = WRAP_CONTENT
            // A width of WRAP_CONTENT with weight 1 lets the preview take the space left over in
            // the content layout.
            displayMainLp.weight = 1f
            displayMainLp.height = MATCH_PARENT
            displayMainLp.leftMargin = horizontalMargin / 2
            displayMainLp.rightMargin = horizontalMargin / 2
            displayMainLp.topMargin = horizontalMargin / 2
            displayMainLp.bottomMargin = horizontalMargin / 2
            val screenHeight = resources.displayMetrics.heightPixels
            contentLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The content is pinned to the full screen height in pixels, read at the moment of the
            // change.
            contentLp.height = screenHeight
        } else {
            setPortraitLayout(displayMainLp, contentLp)
        }
        // Setting the params again makes the view lay out with the values edited above.
        mDisplayMainLayout.layoutParams = displayMainLp
        mContentLayout.layoutParams = contentLp
    }

    fun setPortraitLayout(displayMainLp: LinearLayout.LayoutParams, contentLp: LinearLayout.LayoutParams) {
        // The width is read at call time, so after rotation the 16:9 height is computed from the
        // new width.
        var screenWidth = resources.displayMetrics.widthPixels
        //显示状态栏,取消全屏标记
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        mBgLayout.setBackgroundColor(Color.TRANSPARENT)
        mAreaDrawHint.setVisibility(View.VISIBLE)
        mTitleBar.setVisibility(View.VISIBLE)
        horizontalBackBtn.setVisibility(View.GONE)
        horizontalSaveBtn.setVisibility(View.GONE)

        displayMainLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        displayMainLp.weight = 0f
        displayMainLp.height = screenWidth * 9 / 16
        mDisplayMainLayout.setPadding(0, 0, 0, 0)
        displayMainLp.leftMargin = 0
        displayMainLp.rightMargin = 0
        displayMainLp.topMargin = 0
        displayMainLp.bottomMargin = 0

        contentLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        contentLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }


    override fun onResume() {
        super.onResume()
        // The request runs on every resume while isLoaded is false, so returning to the screen
        // repeats it.
        if (!isLoaded) {
            // fromCallable defers the loading work until subscription; subscribeAsync receives the
            // consumer that handles the result.
            val observable = Observable.fromCallable(AreaInfoCallable(deviceId, channelNo, presenter))
            presenter.subscribeAsync(observable, AreaInfoConsumer(presenter))
        }
    }

    fun saveDrawnArea() {
        EventTracker.track(140005)
        var hasAreaSelect = false
        // The scan goes row by row and stops at the first selected cell; the second break leaves
        // the outer loop. An empty grid leaves hasAreaSelect false.
        for (i in 0 until mDisplayView.selectState.size) {
            for (j in 0 until mDisplayView.selectState[i].size) {
                if (mDisplayView.selectState[i][j]) {
                    hasAreaSelect = true
                    break
                }
            }
            if (hasAreaSelect) {
                break
            }
        }
        if (hasAreaSelect) {
            presenter.saveArea(deviceId, channelNo, mDisplayView!!.getSmallWidth(),
                    mDisplayView!!.getSmallHeight(), mDisplayView!!.getSelectArray(),supportIsapi)
        } else {
            // With nothing selected the user must confirm: OK saves the same empty selection, and
            // Cancel only closes the dialog.
            AlertDialog.Builder(this).setMessage(StringRes2.motion_detection_has_not_selected)
                    .setPositiveButton(StringRes2.hc_public_ok) { _, _ -> presenter.saveArea(deviceId, channelNo, mDisplayView!!.getSmallWidth(), mDisplayView!!.getSmallHeight(), mDisplayView!!.getSelectArray(),supportIsapi) }
                    .setNegativeButton(StringRes2.hc_public_cancel) { dialog, _ -> dialog.dismiss() }.show()
        }
    }


    override fun recoverInitData(selectArray: ByteArray, smallWidth: Int, smallHeight: Int) {
        mDisplayView!!.setEnable(true)
        // The height maps to rows and the width to columns; for example, width 22 and height 18
        // give an 18-row by 22-column small grid.
        mDisplayView.smallRows = smallHeight
        mDisplayView.smallColumns = smallWidth
        Logger.d("DrawAreaView", "recoverInitData")
        // 按当前网格尺寸重建选中状态
        mDisplayView.selectState = Array(mDisplayView.rows) { BooleanArray(mDisplayView.columns) }
        mDisplayView.smallSelectState = Array(mDisplayView.smallRows) { BooleanArray(mDisplayView.smallColumns) }
        mDisplayView!!.setSelectArray(selectArray)
        mLoadingDisplayLayout!!.setVisibility(View.GONE)
        // The title-bar save action is added only once the data has loaded, so it cannot save an
        // uninitialised grid.
        mTitleBar.addRightButton(MotionDrawableRes.title_save, GoSetWifiClickListener(this, 11))

    }

    /**
     * Drawing is disabled and the loading layout is swapped for the failure layout.
     */
    override fun showDisplayFailure() {
        mDisplayView!!.setEnable(false)
        mLoadingDisplayLayout!!.setVisibility(View.GONE)
        mLoadingDisplayFailLayout!!.setVisibility(View.VISIBLE)
    }

    @OnClick(AreaIdRes.query_motion_iv, AreaIdRes.start_priview_tv, AreaIdRes.horizontal_back_btn
            , AreaIdRes.horizontal_save_btn)
    fun onViewClicked(view: View) {
        when (view.id) {
            AreaIdRes.query_motion_iv -> presenter.queryMotion(deviceId, channelNo, supportIsapi)
            AreaIdRes.start_priview_tv ->
                ARouter.getInstance().navigation(LivePlayService::class.java).openLivePlayChannel(this, deviceId, channelNo, 1, true)
            // On a phone in landscape, back rotates to portrait instead of leaving. The fixed
            // PORTRAIT request replaces the SENSOR mode set in onCreate, so the screen stops
            // auto-rotating afterwards.
            AreaIdRes.horizontal_back_btn -> if (isPad()) {
                onBackPressed()
            } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                onBackPressed()
            }
            AreaIdRes.horizontal_save_btn -> {
                // The same event id is tracked again inside saveDrawnArea, so this path records it
                // twice.
                YsLog.log(AppBtnEvent(140005))
                saveDrawnArea()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
