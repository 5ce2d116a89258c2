/*
 * Lets the user rename one channel of a box device and sends the new name to the server. onCreate
 * reads the serial, channel number and current name from the intent. If the serial or number is
 * missing it shows a failure toast and closes. Otherwise it sets up the title bar, the clear
 * button and a text watcher, then fills in the current name. ChannelNameWatcher trims forbidden or
 * over-long input as the user types and enables the confirm button only when there is text.
 * saveChannelName posts the trimmed name on the io scheduler and handles success and failure on
 * the main thread.
 */
package com.hikvision.hikconnect.gateway.box.page.setting.channellist

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import com.hikvision.hikconnect.gateway.box.http.api.AgencyDeviceSettingServiceApi
import com.hikvision.hikconnect.gateway.box.http.request.AgencyChannelSetNameParam
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import com.hikvision.hikconnect.utils.Utils
import unnamed.AgreeClickListener
import unnamed.EditorActionListener
import unnamed.R
import unnamed.RenameSuccessAction
import unnamed.ResetClickListener
import unnamed.SchedulerProvider
import unnamed.ScrollListener
import unnamed.SkipClickListener

/**
 * 修改摄像机通道名称
 */
class ModifyAgencyChannelNameActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var serialNo: String? = null

    /**
     * Built on first use, so no client is created if onCreate closes the screen early.
     */
    private val serviceApi: AgencyDeviceSettingServiceApi by lazy {
        RetrofitFactory.getSaasRetrofit().create(AgencyDeviceSettingServiceApi::class.java)
    }

    /**
     * -1 means KEY_CHANNEL_NO was missing, and onCreate stops when it sees this value.
     */
    var channelNo: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_agency_channel)

        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.title_modify_camera_name)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setupButton(titleBar.backButton, 0, AgreeClickListener(this, 9))
        findViewById<TitleBar>(R.id.title_bar).addRightButton(R.drawable.title_confirm, SkipClickListener(this, 25))

        serialNo = intent.getStringExtra("KEY_SERIAL")
        channelNo = intent.getIntExtra("KEY_CHANNEL_NO", -1)
        val channelName = intent.getStringExtra("KEY_CHANNEL_NAME")

        if (serialNo.isNullOrEmpty() || channelNo == -1) {
            showToast(R.string.hc_public_operational_fail)
            finish()
            return
        }
        findViewById<NoEmojiEdtiText>(R.id.et_camera_name).setOnEditorActionListener(EditorActionListener(this, 0))
        findViewById<ImageButton>(R.id.name_del).setOnClickListener(ResetClickListener(this, 28))
        findViewById<NoEmojiEdtiText>(R.id.et_camera_name)
            .addTextChangedListener(ChannelNameWatcher(findViewById<NoEmojiEdtiText>(R.id.et_camera_name)))
        // The name is set after the watcher is attached. The initial name is therefore checked by
        // the same rules, and the confirm button state is set from it.
        findViewById<NoEmojiEdtiText>(R.id.et_camera_name).setText(channelName)
    }

    fun saveChannelName() {
        val channelName = findViewById<NoEmojiEdtiText>(R.id.et_camera_name).text.toString().trim()
        // The watcher checks the raw text, so this check on the trimmed text is what catches a
        // name made only of spaces.
        if (TextUtils.isEmpty(channelName)) {
            // 通道名称为空
            showToast(R.string.kErrorDeviceNameNull)
            return
        }
        showWaitingDialog()
        val param = AgencyChannelSetNameParam()
        // The request lists only this channel. serialNo has already passed onCreate's null check,
        // so orEmpty only satisfies the type.
        val item = AgencyChannelSetNameParam.Channel(channelName, channelNo)
        param.setChannelList(listOf(item))
        val disposable = serviceApi.setAgencyChannelName(param, serialNo.orEmpty())
            .asObservable().subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(RenameSuccessAction(this, channelName, 1), ScrollListener(this, 24))
        // Passing the subscription to addDisposable lets the base activity hold it.
        addDisposable(disposable)
    }

    inner class ChannelNameWatcher(private val nameEditText: EditText) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            val content = charSequence.toString()
            // Any backslash, slash, colon, star, question mark, double quote, angle bracket, pipe,
            // apostrophe, percent, ampersand or comma triggers this branch. The branch drops only
            // the last character, so typing "ab/" gives "ab". setText calls this watcher again
            // with the shorter text, so the check repeats until the text passes.
            if (content.matches("^.*[\\\\/:\\*\\?\"<>\\|'%&,]+.*$".toRegex())) {
                nameEditText.setText(content.substring(0, content.length - 1))
                nameEditText.setSelection(nameEditText.text.length)
                Utils.showToast(this@ModifyAgencyChannelNameActivity, R.string.camera_name_contain_illegel_word)
            } else {
                // The size is counted in UTF-8 bytes, which is Kotlin's default. So 32 bytes
                // allows 32 ASCII letters but only 10 three-byte characters such as most CJK. Each
                // pass removes one character, and the repeated setText call continues until the
                // text fits.
                if (content.toByteArray().size > 32) {
                    val newContent = content.substring(0, content.length - 1)
                    nameEditText.setText(newContent)
                    nameEditText.setSelection(nameEditText.text.length)
                    Utils.showToast(this@ModifyAgencyChannelNameActivity, R.string.device_rename_limit_tip)
                }
            }
            // This runs after any trimming, so the confirm button follows the final text and is
            // disabled when the field is empty.
            findViewById<TitleBar>(R.id.title_bar).findViewById<View>(R.id.title_bar_right_save).isEnabled = nameEditText.text.isNotEmpty()
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
