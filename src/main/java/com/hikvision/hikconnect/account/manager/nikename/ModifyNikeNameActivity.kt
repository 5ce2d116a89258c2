/*
 * Lets the user edit their nickname. onCreate fills the field from the current user info and wires
 * up the clear, save, Enter and Back actions. A text watcher keeps the save button enabled only
 * while the length is 2 to 50. Saving trims the text, checks that it is not empty and that the
 * network is up, then sends modifyNickName behind a waiting dialog. On a 200 reply it stores the
 * new nickname in the saved user info, clears the alarm host cache and closes the screen.
 */
package com.hikvision.hikconnect.account.manager.nikename

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import unnamed.ApiCall
import unnamed.ApiCallback
import unnamed.IdResources
import unnamed.LayoutResources
import unnamed.MenuIdRes
import unnamed.StringResources
import unnamed.UserManager

class ModifyNikeNameActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE: Int = 0x00;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_set_nike_name)
        findViewById<TitleBar>(IdResources.title_bar).setTitle(StringResources.add_modify_alias_name)
        val titleBar = findViewById<TitleBar>(IdResources.title_bar)
        titleBar.setupButton(titleBar.backButton, 0, TitleBarBackListener())
        findViewById<TitleBar>(IdResources.title_bar).addRightButton(MenuIdRes.title_confirm, SaveClickListener())
        // The 50-character cap matches the upper end of the 2..50 range that enables the save
        // button.
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).filters = arrayOf(InputFilter.LengthFilter(50))
        // Empty when there is no user info or no nickname.
        val nikeName = UserManager.getUserInfo()?.nikeName ?: ""
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).setText(nikeName)
        // Puts the cursor after the existing text.
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name)
            .setSelection(findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).text.length)

        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).addTextChangedListener(NikeNameTextWatcher())
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).setOnEditorActionListener(EditorActionListener())
        findViewById<ImageButton>(IdResources.name_del).setOnClickListener(ClickListener())

        //获取当前输入的长度
        val length = findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).text.length
        // Needed because setText above ran before the watcher was added, so nothing else sets the
        // starting state. For example, a stored one-letter nickname leaves save disabled, and two
        // letters enable it.
        findViewById<TitleBar>(IdResources.title_bar)
            .findViewById<View>(IdResources.title_bar_right_save).isEnabled = length in 2..50
        // Posted to the field's message queue, so the focus request runs after onCreate returns
        // instead of during it.
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).post(DelayedFocusTask())
    }

    /**
     * 点击清清除按钮
     */
    private fun ClickListener() = View.OnClickListener {
        // Clearing fires the text watcher, and a length of 0 disables save.
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).setText("")
    }

    /**
     * 点击保存按钮
     */
    private fun SaveClickListener() = View.OnClickListener {
        submitNikeName()
    }

    /**
     * 提交昵称修改接口
     */
    fun submitNikeName(){
        // The enable check uses the untrimmed length, so "  " enables save, but here it trims to
        // empty and shows the empty-name toast instead of sending.
        val nikeName = findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).text.toString().trim()
        if(TextUtils.isEmpty(nikeName)){
            //设备名称不可为空
            showToast(StringResources.kErrorDeviceNameNull);
            return
        }
        //处理断网
        if (!NetworkManager.getInstance().isAvailable) {
            showToast(StringResources.offline_warn_text)
            return
        }
        // Dismissed in both onSuccess and onFailure.
        showWaitingDialog()
        RetrofitFactory.getRetrofit()
            .create(UserApi::class.java)
            .modifyNickName(nikeName)
            .enqueue(object : ApiCallback {
                override fun onSuccess(call: ApiCall<*>, result: Any?) {
                    // Only meta.code 200 counts as success; a null result or any other code shows
                    // change_fail.
                    val it = result as BaseRespV3?
                    if(it?.meta?.code == 200) {
                        showToast(StringResources.kModifySucc)
                        // Reloads the stored user info, sets the new trimmed nickname on it, and
                        // both keeps it as sCurrentUser and saves it.
                        UserManager.sCurrentUser = UserManager.loadUserInfo()?.apply{
                            this.nikeName = nikeName
                        }
                        UserManager.saveUserInfo(UserManager.sCurrentUser)
                        // The service lookup may return null, so the cache clear is null-safe.
                        val service = ARouter.getInstance().navigation(AlarmHostService::class.java)
                        service?.clearAlarmHostCache()
                        finish()
                    }else {
                        showToast(StringResources.change_fail)
                    }
                    dismissWaitingDialog()
                }

                override fun onFailure(call: ApiCall<*>, throwable: Throwable) {
                    showToast(StringResources.change_fail)
                    dismissWaitingDialog()
                }

                // Nothing to do here; the waiting dialog was already shown before the call was
                // queued.
                override fun onStart(call: ApiCall<*>) {
                }
            })
    }

    /**
     * 键盘回车
     */
    private fun EditorActionListener() = TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitNikeName()
            true
        } else {
            false
        }
    }

    /**
     * 文本变化监听
     */
    private fun NikeNameTextWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //获取当前输入的长度
            val length = s?.length?: 0
            // Same 2..50 rule as in onCreate: 1 character disables save, and 2 through 50 enable
            // it.
            findViewById<TitleBar>(IdResources.title_bar)
                .findViewById<View>(IdResources.title_bar_right_save).isEnabled = length in 2..50
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    /**
     * 返回键点击监听
     */
    private fun TitleBarBackListener() = View.OnClickListener {
        finish()
    }

    /**
     * 延迟显示输入框
     */
    private fun DelayedFocusTask() = Runnable {
        // Makes the field focusable, including in touch mode, before requesting focus.
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).findFocus()
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).isFocusable = true
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).isFocusableInTouchMode = true
        findViewById<NoEmojiEdtiText>(IdResources.et_nike_name).requestFocus()
    }
}
