/*
 * Shows a dialog pinned to the bottom of the window with two talk options and a cancel button, and
 * passes the chosen option to a listener. Clicks reach onClick through the generated binding, and
 * every click closes the dialog, cancel included.
 */
package com.hikvision.hikconnect.liveplay.base.component.intercom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvoro.iVMS.ui.control.util.Utils;

import unnamed.LayoutIds;
import unnamed.LivePlayIds;
import unnamed.LiveStyles;

public class TalkTypeDialog extends Dialog implements View.OnClickListener {

    public TalkTypeDialog(Context context) {
        super(context, LiveStyles.BottomDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(context).inflate(LayoutIds.live_talk_type_dialog, null);
        // Content spans the full screen width and is 200 dp tall.
        setContentView(view, new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, Utils.dp2px(context, 200.0f)));
        // Binding against the decor view lets the generated binding find the option and cancel
        // views after setContentView.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    public OnTalkTypeListener listener;

    @OnClick
    @Override
    public void onClick(View v) {
        // The first layout reports 0 and the second reports 1. Any other view, such as cancel,
        // reports nothing.
        if (v.getId() == LivePlayIds.voicetalk_nvr_layout) {
            if (null != listener) {
                listener.onTypeSelected(0);
            }
        } else if (v.getId() == LivePlayIds.voicetalk_ipc_layout) {
            if (null != listener) {
                listener.onTypeSelected(1);
            }
        }
        // Dismissal runs on every click, even when no listener is set.
        dismiss();
    }

    public interface OnTalkTypeListener {
        void onTypeSelected(int talkType);
    }
}
