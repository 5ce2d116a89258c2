/*
 * Binds the three views of an alarm output row to the holder's fields when the binding is created,
 * and drops the holder reference in unbind.
 */
package com.hikvision.hikconnect.liveplay.base.component.alarm.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.LivePlayIds;

/**
 * ButterKnife's binding of AlarmOutputAdapter.ViewHolder, as its processor generates it.
 */
public class AlarmOutputAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind clears it.
     */
    private AlarmOutputAdapter.ViewHolder target;

    public AlarmOutputAdapter$ViewHolder_ViewBinding(AlarmOutputAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name only appears in that error message.
        target.alarmOutputNameTv = Utils.findRequiredViewAsType(source, LivePlayIds.alarm_output_textview, "field 'alarmOutputNameTv'", TextView.class);
        target.alarmOutputSwitchIv = Utils.findRequiredViewAsType(source, LivePlayIds.alarm_output_switch, "field 'alarmOutputSwitchIv'", ImageView.class);
        target.line = Utils.findRequiredViewAsType(source, LivePlayIds.alarm_output_list_group_divider, "field 'line'", TextView.class);
    }

    @Override
    public void unbind() {
        AlarmOutputAdapter.ViewHolder target = this.target;
        // A second unbind is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
