/*
 * Lets the user enter an SMS verification code for a device transfer. onViewCreated wires the code
 * field's clear icon, the resend link and the next button to the presenter, then asks the
 * presenter to send the first code. The presenter drives the screen back through showStep,
 * showContact, showCountdown and onTransferFinished. Keyboard callbacks scroll the input panel to
 * its bottom while the keyboard is up, and back to the top when it hides.
 */
package com.hikvision.hikconnect.devicesetting.transfer

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import unnamed.DevTransferVerifyCodeContract
import unnamed.R
import unnamed.ThemeUtils

/**
 * Des: 转让验证码Fragment
 */
class DevTransferVerifyCodeFragment : BaseFragment(),
    DevTransferVerifyCodeContract.DevTransferVerifyCodeView, SoftKeyBoardHelper.KeyBoardListener {

    /**
     * Created on first access, which is at the latest the initial sendSms(true) call in
     * onViewCreated; this fragment is passed as the view the presenter reports to.
     */
    val presenter by lazy { DevTransferVerifyCodePresenter(this) }

    companion object {
        const val INITIAL = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dev_transfer_verify_code, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clear icon shows only while the field both has focus and holds text, so focusing an
        // empty field keeps it GONE.
        view.findViewById<EditText>(R.id.edit_input_verify_code).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                view.findViewById<ImageView>(R.id.verify_code_clear_img).visibility =
                    if (hasFocus && view.findViewById<EditText>(R.id.edit_input_verify_code).text.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        view.findViewById<EditText>(R.id.edit_input_verify_code)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Here only the text decides visibility, regardless of focus, so the icon appears
                // as soon as one character exists and hides again when the field is emptied.
                override fun afterTextChanged(s: Editable?) {
                    if (s?.isNotEmpty() == true) {
                        view.findViewById<ImageView>(R.id.verify_code_clear_img).visibility =
                            View.VISIBLE
                    } else {
                        view.findViewById<ImageView>(R.id.verify_code_clear_img).visibility =
                            View.GONE
                    }
                }
            })
        view.findViewById<ImageView>(R.id.verify_code_clear_img)
            .setOnClickListener { view.findViewById<EditText>(R.id.edit_input_verify_code).text.clear() }
        // Resend passes false, while the automatic send at the end of this method passes true, so
        // the presenter can tell the two apart.
        view.findViewById<BottomLineTextView>(R.id.time_down_text).setOnClickListener {
            // 重发验证码
            presenter.sendSms(false)
        }
        view.findViewById<Button>(R.id.next_btn).setOnClickListener {
            // The raw text is passed as is; it is neither trimmed nor checked for emptiness here,
            // which leaves any validation to the presenter.
            presenter.verify(view.findViewById<EditText>(R.id.edit_input_verify_code).text.toString())
        }
        // 刚开始进来时默认发送验证码
        presenter.sendSms(true)
    }

    /**
     * Step 0 shows only the loading layout and step 1 shows only the input layout; any other value
     * hides both. Step 2 also replaces the container with the execute fragment, but only when the
     * host is DeviceTransferActivity.
     */
    override fun showStep(step: Int) {
        view?.findViewById<FrameLayout>(R.id.loading_layout)!!.visibility =
            if (step == 0) View.VISIBLE else View.GONE      // 加载进度
        view?.findViewById<ScrollView>(R.id.input_verify_code_layout)!!.visibility =
            if (step == 1) View.VISIBLE else View.GONE     // 输入验证码
        // 进入转让执行页面
        if (step == 2 && activity != null && activity is DeviceTransferActivity) {
            val ac = activity as DeviceTransferActivity
            // Uses the activity's lazily held instance, the same object the activity registered as
            // a keyboard listener, so keyboard events reach the fragment that is now on screen.
            ac.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.common_push_right_in, R.anim.common_push_left_out)
                .replace(R.id.framelayout, ac.transferExecuteFragmentLazy.value)
                .commit()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showContact(contact: String) {
        // The resource string is used as a format pattern whose placeholder receives the contact
        // through Kotlin's String.format.
        view?.findViewById<TextView>(R.id.trans_contact_tips)!!.text =
            getString(R.string.verification_has_been_send_to).format(contact)
    }

    /**
     * Only success closes the activity; on failure errorCode is ignored here and the screen stays
     * as it is.
     */
    override fun onTransferFinished(success: Boolean, errorCode: Int) {
        if (success && activity != null) {
            activity!!.finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCountdown(currentTime: Long) {
        // While counting, the link reads like reacquire(45s), with the seconds truncated to Int,
        // uses colour c13 and is disabled so it cannot resend. At 0 or below it reverts to the
        // plain label with an underline, colour c14, and is enabled again.
        if (currentTime > 0) {      // 倒计时中
            view?.findViewById<BottomLineTextView>(R.id.time_down_text)!!.run {
                text = getString(R.string.reacquire) + "(${currentTime.toInt()}s)"
                setUnderLineEnable(false)
                setTextColor(ThemeUtils.getColor(this@DevTransferVerifyCodeFragment.context!!, R.color.c13))
                isEnabled = false
            }
        } else {    // 倒计时完
            view?.findViewById<BottomLineTextView>(R.id.time_down_text)!!.run {
                text = getString(R.string.reacquire)
                setUnderLineEnable(true)
                setTextColor(ThemeUtils.getColor(this@DevTransferVerifyCodeFragment.context!!, R.color.c14))
                isEnabled = true
            }

        }
    }

    /**
     * 键盘弹出事件
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        // Both transfer fragments receive every event from the shared keyboard helper, so a
        // fragment that is not visible ignores it.
        if (!isVisible) {
            return
        }
        val verifyCodeLayout =
            view?.findViewById<ScrollView>(R.id.input_verify_code_layout)
        if (verifyCodeLayout?.visibility == View.VISIBLE) { // 展示验证码输入布局时才滚动
            // Scrolling to the content's measured height lands at the bottom of the input panel,
            // because ScrollView clamps offsets beyond its scroll range.
            verifyCodeLayout?.getChildAt(0)?.measuredHeight?.let { height ->
                view?.findViewById<ScrollView>(R.id.input_verify_code_layout)
                    ?.smoothScrollTo(0, height)
            }
        }
    }

    /**
     * 键盘隐藏事件
     */
    override fun onKeyboardHidden(keyboardHeight: Int) {
        if (!isVisible) {
            return
        }
        val verifyCodeLayout =
            view?.findViewById<ScrollView>(R.id.input_verify_code_layout)
        // Returns to the top only while the input panel is showing, matching the condition in
        // onKeyboardShown.
        if (verifyCodeLayout?.visibility == View.VISIBLE) { // 展示验证码输入布局时才滚动
            view?.findViewById<ScrollView>(R.id.input_verify_code_layout)
                ?.smoothScrollTo(0, 0)
        }
    }
}
