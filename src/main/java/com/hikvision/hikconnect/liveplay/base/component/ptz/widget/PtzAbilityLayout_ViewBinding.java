/*
 * Fills the layout's seven view fields from source by id and clears them again on unbind.
 * ButterKnife.bind in the layout's constructor creates this binding, so the fields are set before
 * that constructor attaches its touch listeners. findRequiredView throws when an id is missing,
 * and castView throws when the view is not of the field's type; each names the field in its
 * message.
 */
package com.hikvision.hikconnect.liveplay.base.component.ptz.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.LivePlayIds;
import butterknife.internal.Utils;

public class PtzAbilityLayout_ViewBinding implements Unbinder {
    public PtzAbilityLayout_ViewBinding(PtzAbilityLayout target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, LivePlayIds.ptz_function_layout, "field 'mPtzFunctionLayout'");
        // The cast is checked here, so an id that points at a view of another type fails at bind
        // time rather than on first use.
        target.mPtzFunctionLayout = Utils.castView(view, LivePlayIds.ptz_function_layout, "field 'mPtzFunctionLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, LivePlayIds.title_name_tv, "field 'mTitleNameTv'");
        target.mTitleNameTv = Utils.castView(view, LivePlayIds.title_name_tv, "field 'mTitleNameTv'", TextView.class);
        view = Utils.findRequiredView(source, LivePlayIds.ptz_pop_length_add, "field 'mAddIconBtn'");
        target.mAddIconBtn = Utils.castView(view, LivePlayIds.ptz_pop_length_add, "field 'mAddIconBtn'", ImageButton.class);
        view = Utils.findRequiredView(source, LivePlayIds.ptz_add_btn, "field 'mAddBtn'");
        target.mAddBtn = Utils.castView(view, LivePlayIds.ptz_add_btn, "field 'mAddBtn'", ImageButton.class);
        view = Utils.findRequiredView(source, LivePlayIds.ptz_pop_length_subtract, "field 'mMinusIconBtn'");
        target.mMinusIconBtn = Utils.castView(view, LivePlayIds.ptz_pop_length_subtract, "field 'mMinusIconBtn'", ImageButton.class);
        view = Utils.findRequiredView(source, LivePlayIds.ptz_minus_btn, "field 'mMinusBtn'");
        target.mMinusBtn = Utils.castView(view, LivePlayIds.ptz_minus_btn, "field 'mMinusBtn'", ImageButton.class);
        view = Utils.findRequiredView(source, LivePlayIds.ptz_speed_bar, "field 'mPtzSpeedBar'");
        target.mPtzSpeedBar = Utils.castView(view, LivePlayIds.ptz_speed_bar, "field 'mPtzSpeedBar'", IndexProgressBar.class);
    }

    @Override
    public void unbind() {
        PtzAbilityLayout target = this.target;
        // Unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are nulled here, because no listeners were set. Layout methods that use
        // these fields, such as setTitleName, must not run after unbind.
        target.mPtzFunctionLayout = null;
        target.mTitleNameTv = null;
        target.mAddIconBtn = null;
        target.mAddBtn = null;
        target.mMinusIconBtn = null;
        target.mMinusBtn = null;
        target.mPtzSpeedBar = null;
    }

    public PtzAbilityLayout target;
}
