/*
 * Finds the dialog's two option layouts and its cancel button by id and routes their clicks to the
 * dialog's onClick. It keeps the views so that unbind can detach them. findRequiredView throws if
 * any of the three ids is absent from the root view, so the dialog layout must contain all three.
 */
package com.hikvision.hikconnect.liveplay.base.component.intercom.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import unnamed.LivePlayIds;
import butterknife.internal.Utils;

public class TalkTypeDialog_ViewBinding implements Unbinder {
    public TalkTypeDialog_ViewBinding(final TalkTypeDialog target, View rootView) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(rootView, LivePlayIds.voicetalk_nvr_layout, "method 'onClick'");
        nvrLayout = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(rootView, LivePlayIds.voicetalk_ipc_layout, "method 'onClick'");
        ipcLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(rootView, LivePlayIds.voicetalk_cancel_btn, "method 'onClick'");
        cancelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TalkTypeDialog target = this.target;
        // Unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the references that the anonymous listeners hold to the
        // dialog.
        nvrLayout.setOnClickListener(null);
        nvrLayout = null;
        ipcLayout.setOnClickListener(null);
        ipcLayout = null;
        cancelBtn.setOnClickListener(null);
        cancelBtn = null;
    }

    public TalkTypeDialog target;

    public View nvrLayout;

    public View ipcLayout;

    public View cancelBtn;
}
