package unnamed

import android.content.Context
import android.graphics.Color
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputAdapter

/** The alarm outputs on the landscape live page's dark panel: light names. */
class LandscapeAlarmOutputAdapter(context: Context) : AlarmOutputAdapter(context) {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        viewHolder.alarmOutputNameTv.setTextColor(Color.WHITE)
    }
}
