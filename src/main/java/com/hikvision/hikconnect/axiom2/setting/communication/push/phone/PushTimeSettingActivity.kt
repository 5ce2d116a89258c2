/*
 * Edits the custom push time filter for call pushes (intent_from_type 2) or message pushes (3),
 * reading from and writing to AppSession's phoneAdvanced. Edits go to copies of the week plans,
 * and only the first segment is ever edited: its days come back from SelectDayActivity and its
 * start and end times through a TimePickerDialog. Save writes the toggle and the working copies to
 * the session, then finishes. Back with pending changes asks for confirmation and writes the
 * initial toggle and the original list back. Any other fromType leaves every field null, and
 * saving writes nothing.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WeekendEnum
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap.WeekPlanCfgCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.GroupLayout
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AppSession
import unnamed.AxiomLayouts
import unnamed.AxiomResourceIds
import unnamed.AxiomStrings
import unnamed.AxiomViewIds
import unnamed.DialogListeners
import unnamed.IsapiDataCache
import unnamed.TimePickerListener

/**
 * 自定义推送时间Activity
 */
class PushTimeSettingActivity : BaseActivity() {

    /**
     * This stays null when fromType is not 2 or 3 or the session has no value; the toggle sets it
     * to true or false.
     */
    private var timeFilterEnabled: Boolean? = null
    /**
     * The toggle, a day result and a picked time set this, but only onBackPressed reads it; saving
     * ignores it.
     */
    private var changed = false
    /**
     * This is the session's own list, kept so a discard can write it back unchanged.
     */
    private var weekPlanCfgList: List<WeekPlanCfgInfo>? = null
    /**
     * This is only used as a presence check before adding a default segment.
     */
    private var weekPlanCfgCap: WeekPlanCfgCap? = null
    /**
     * A null timeFilterEnabled counts as off here.
     */
    private var timeFilterChecked = false
    private var initialTimeFilterEnabled: Boolean? = null
    private var fromType: Int = DEFAULT_FROM_TYPE

    /**
     * These are working copies; element 0 is the only segment the screen shows or edits.
     */
    private val weekPlanList = ArrayList<WeekPlanCfgInfo>()

    /**
     * This is read from IsapiDataCache by class name; a missing entry gives null, and a cached
     * value of another type makes the cast throw.
     */
    private var sendPhoneAdvancedCap: MessageSendPhoneAdvancedCap? =
        IsapiDataCache.cache[MessageSendPhoneAdvancedCap::class.java.name] as MessageSendPhoneAdvancedCap?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AxiomLayouts.activity_push_time_setting_axiom2_component)

        // A missing extra gives 0, which matches neither branch below.
        fromType = intent.getIntExtra("intent_from_type", 0)
        when (fromType) {
            2 -> { // 呼叫推送自定义时间
                weekPlanCfgList = AppSession.getInstance().phoneAdvanced?.call?.weekPlanCfgList
                weekPlanCfgCap = sendPhoneAdvancedCap?.phoneAdvancedCap?.callCap?.weekPlanCfg
                timeFilterEnabled = AppSession.getInstance().phoneAdvanced?.call?.timeFilterEnabled
            }
            3 -> { // 消息推送自定义时间
                weekPlanCfgList = AppSession.getInstance().phoneAdvanced?.message?.weekPlanCfgList
                weekPlanCfgCap = sendPhoneAdvancedCap?.phoneAdvancedCap?.messageCap?.weekPlanCfg
                timeFilterEnabled = AppSession.getInstance().phoneAdvanced?.message?.timeFilterEnabled
            }
        }
        timeFilterChecked = timeFilterEnabled == true
        initialTimeFilterEnabled = timeFilterEnabled
        weekPlanCfgList?.forEach {
            // Later edits set properties on these copies, so the session's entries are left alone
            // until save.
            weekPlanList.add(it.copy())
        }
        findViewById<ImageView>(AxiomViewIds.customPushTimeIv).setOnClickListener {
            timeFilterChecked = !timeFilterChecked
            if (timeFilterChecked) {
                timeFilterEnabled = true
                changed = true
                // With an empty list and a capability present, a default segment is added for day
                // 0 from "00:00" to "00:00"; equal times make showEndTime add the next-day prefix.
                // Without a capability the list stays empty, and later day and time edits have
                // nothing to change.
                if (weekPlanList.isEmpty()) {
                    // 默认增加一条所有日期的时间段设置
                    weekPlanCfgCap?.let {
                        val dayOfWeek = ArrayList<Int>()
                        dayOfWeek.add(0)
                        weekPlanList.add(WeekPlanCfgInfo().also { it.dayOfWeek = dayOfWeek; it.startTime = "00:00"; it.endTime = "00:00" })
                    }
                }
                showTimeSettings()
            } else {
                // Turning the switch off keeps the segments and only clears the flag.
                hideTimeSettings()
                timeFilterEnabled = false
                changed = true
            }
        }
        findViewById<LinearLayout>(AxiomViewIds.pushDateLayout).setOnClickListener {
            // The picker gets the first segment's days, or an empty list when there is no segment.
            startActivityForResult(Intent(this, SelectDayActivity::class.java)
                .putIntegerArrayListExtra(SelectDayActivity.EXTRA_DAYS, ArrayList(weekPlanList.firstOrNull()?.dayOfWeek.orEmpty())), REQUEST_DAYS)
        }
        findViewById<LinearLayout>(AxiomViewIds.pushStartTimeLayout).setOnClickListener {
            showTimePicker(findViewById<TextView>(AxiomViewIds.pushStartTimeTv))
        }
        findViewById<LinearLayout>(AxiomViewIds.pushEndTimeLayout).setOnClickListener {
            showTimePicker(findViewById<TextView>(AxiomViewIds.pushEndTimeTv))
        }

        findViewById<TitleBar>(AxiomViewIds.title_bar).setTitle(AxiomStrings.ax2_custom_push_time)
        findViewById<TitleBar>(AxiomViewIds.title_bar).addBackButton(View.OnClickListener {
            onBackPressed()
        })
        findViewById<TextView>(AxiomViewIds.pushDateIndexTv).text = getString(AxiomStrings.ax2_time_segment, "")
        findViewById<TitleBar>(AxiomViewIds.title_bar).addRightButton(AxiomResourceIds.title_save, View.OnClickListener {
            // This saves whether or not anything changed, and finish() skips onBackPressed, so no
            // discard prompt appears.
            saveTimeFilter(timeFilterEnabled, weekPlanList)
            finish()
        })

        if (timeFilterChecked) {
            showTimeSettings()
        } else {
            hideTimeSettings()
        }
    }
    
    /**
     * The first segment's days are joined as comma-separated display names, for example [1, 3]
     * gives "<name of 1>,<name of 3>"; this is empty when there is no segment.
     */
    private fun getDayOfWeekText(): String {
        val sb = StringBuilder()
        weekPlanList.firstOrNull()?.dayOfWeek?.forEach {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(WeekendEnum.getDisplayName(this, it))
        }
        return sb.toString()
    }
    
    private fun showTimePicker(view: View) {
        // The dialog opens at 00:00 in 24-hour mode, and its listener is given the target field
        // and this activity.
        TimePickerDialog(this, TimePickerListener(view, this), 0, 0, true).show()
    }
    
    private fun hideTimeSettings() {
        findViewById<ImageView>(AxiomViewIds.customPushTimeIv).setImageResource(AxiomResourceIds.autologin_off)
        findViewById<GroupLayout>(AxiomViewIds.setDateLayout).visibility = View.GONE
    }
    
    private fun showTimeSettings() {
        findViewById<ImageView>(AxiomViewIds.customPushTimeIv).setImageResource(AxiomResourceIds.autologin_on)
        findViewById<GroupLayout>(AxiomViewIds.setDateLayout).visibility = View.VISIBLE
        // 配置的日期
        findViewById<TextView>(AxiomViewIds.pushDateTv).text = getDayOfWeekText()
        // 开始和结束时间
        val first = weekPlanList.firstOrNull()
        findViewById<TextView>(AxiomViewIds.pushStartTimeTv).text = first?.startTime ?: ""
        showEndTime(first?.endTime ?: "")
    }

    /**
     * The parameters shadow the fields of the same name. A null phoneAdvanced, call or message
     * makes the write a no-op.
     */
    private fun saveTimeFilter(timeFilterEnabled: Boolean?, weekPlanCfgList: List<WeekPlanCfgInfo>?) {
        when (fromType) {
            2 -> { // 呼叫推送自定义时间
                AppSession.getInstance().phoneAdvanced?.call?.weekPlanCfgList = weekPlanCfgList
                AppSession.getInstance().phoneAdvanced?.call?.timeFilterEnabled = timeFilterEnabled
            }
            3 -> { // 消息推送自定义时间
                AppSession.getInstance().phoneAdvanced?.message?.weekPlanCfgList = weekPlanCfgList
                AppSession.getInstance().phoneAdvanced?.message?.timeFilterEnabled = timeFilterEnabled
            }
        }
    }

    private fun showEndTime(endTime: String) {
        val startPlan = weekPlanList.firstOrNull()
        // A start at or after the end means the window crosses midnight. For example, start 22:00
        // and end 06:00 shows the next-day prefix followed by "06:00".
        if (StringUtils.parseTime(startPlan?.startTime) >= StringUtils.parseTime(endTime)) {
            findViewById<TextView>(AxiomViewIds.pushEndTimeTv).text = getString(AxiomStrings.ax2_push_time_setting_next_day) + endTime
        } else {
            findViewById<TextView>(AxiomViewIds.pushEndTimeTv).text = endTime
        }
    }
    
    override fun onBackPressed() {
        // A discard writes back the initial flag and the untouched original list.
        // super.onBackPressed inside the lambda calls the base class version, so it does not
        // prompt again.
        if (changed) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(AxiomStrings.ax2_push_time_setting_exit_confirm)
                    .setPositiveButton(AxiomStrings.hc_public_confirm, DialogInterface.OnClickListener { _, _ ->
                        // 放弃修改，恢复原有设置
                        saveTimeFilter(initialTimeFilterEnabled, weekPlanCfgList)
                        super.onBackPressed()
                    })
                    .setNegativeButton(AxiomStrings.hc_public_cancel, DialogListeners.CANCEL)
            builder.show()
        } else {
            super.onBackPressed()
        }
    }

    /** The day picker's answer: the days of the first time segment. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The days are read before the request is checked; a null result or a cancel leaves
        // everything as it was.
        val days = data?.getIntegerArrayListExtra(SelectDayActivity.EXTRA_DAYS)
        if (requestCode == REQUEST_DAYS && resultCode == RESULT_OK && days != null) {
            // With no segment, the days are dropped, but changed is still set.
            weekPlanList.firstOrNull()?.dayOfWeek = days
            changed = true
            findViewById<TextView>(AxiomViewIds.pushDateTv).text = getDayOfWeekText()
        }
    }

    /** A time picked for the start or end field goes to the first time segment. */
    fun onTimePicked(view: View, time: String) {
        // With no segment, the picked time is ignored and changed stays as it was.
        val first = weekPlanList.firstOrNull() ?: return
        changed = true
        if (view.id == AxiomViewIds.pushStartTimeTv) {
            first.startTime = time
            (view as TextView).text = time
            // The end label is rebuilt because a new start can add or remove the next-day prefix.
            showEndTime(first.endTime ?: "")
        } else {
            // The end label is set only through showEndTime, which adds the prefix when needed.
            first.endTime = time
            showEndTime(time)
        }
    }

    companion object {
        const val DEFAULT_FROM_TYPE = 0
        /**
         * Request code that matches the day picker's result in onActivityResult.
         */
        private const val REQUEST_DAYS = 1
    }
}
