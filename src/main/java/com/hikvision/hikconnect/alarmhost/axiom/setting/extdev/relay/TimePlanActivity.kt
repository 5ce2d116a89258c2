/*
 * Shows the relay time templates received through the launching intent and lets the user edit them
 * in place. The adapter is built over the same timeTemplates list that this activity mutates, so
 * each toggle callback changes an entry and then calls notifyDataSetChanged to redraw. Start and
 * end times are edited through a 24-hour TimePickerDialog. selectedPosition records which row the
 * picker was opened for, and the listener receives this activity together with whether the start
 * or end time is being set.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay

import android.app.TimePickerDialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.utils.StringUtils
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputCtrl
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.relay.RelayModuleInfo
import unnamed.ActionClickListener
import unnamed.Drawables
import unnamed.Layouts
import unnamed.Strings
import unnamed.ViewIds
import unnamed.TimePlanTimeSetListener
import unnamed.TimePlanAdapter

class TimePlanActivity : BaseActivity(), TimePlanAdapter.OnItemActionListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }
    var adapter: TimePlanAdapter? = null
    var selectedPosition= 0
    lateinit var timeTemplates: ArrayList<RelayModuleInfo.TimeTemplate>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_relay_time_play_alarmhost)
        // A missing extra yields an empty list, so the screen still opens with no rows.
        timeTemplates = intent.getParcelableArrayListExtra<RelayModuleInfo.TimeTemplate>("time_plan_key") ?: ArrayList()
        val titleBar = findViewById<TitleBar>(ViewIds.title_bar)
        titleBar!!.setTitle(Strings.ax2_module_schedule)
        titleBar!!.addBackButton()
        titleBar!!.addRightButton(Drawables.title_save, ActionClickListener(this, 15))
        val lv_time_plans = findViewById<RecyclerView>(ViewIds.recycler_view)
        lv_time_plans.layoutManager = LinearLayoutManager(this)
        adapter = TimePlanAdapter(timeTemplates, this, this)
        lv_time_plans.adapter = adapter
    }

    override fun toggleRelayOperation(position: Int) {
        val timeTemplate = timeTemplates[position]
        // Only OPEN switches to CLOSE; any other value, including CLOSE or null, switches to OPEN.
        if (timeTemplate!!.getRelayOperation() == OutputCtrl.OPEN.value) {
            timeTemplate!!.setRelayOperation(OutputCtrl.CLOSE.value)
        } else {
            timeTemplate!!.setRelayOperation(OutputCtrl.OPEN.value)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun toggleEnabled(position: Int) {
        val timeTemplate = timeTemplates[position]
        // Comparing with true makes a null state count as disabled, so null or false becomes true
        // and true becomes false.
        timeTemplate!!.setEnabled(timeTemplate!!.getEnabled() != true)
        adapter?.notifyDataSetChanged()
    }

    override fun pickStartTime(position: Int) {
        // This must be set before the dialog opens, because the dialog carries only the
        // isStartTime flag and not the row index.
        selectedPosition = position
        showTimePicker(timeTemplates[position].getStartTime(), true)
    }

    override fun pickEndTime(position: Int) {
        selectedPosition = position
        showTimePicker(timeTemplates[position].getEndTime(), false)
    }

    fun showTimePicker(time: String?, isStartTime: Boolean) {
        val hourAndMinute = StringUtils.parseTime(time)
        val timePickerDialog = TimePickerDialog(
            this,
            TimePlanTimeSetListener(isStartTime, this),
            hourAndMinute.hour,
            hourAndMinute.minute,
            true
        )
        timePickerDialog.show()
    }
}
