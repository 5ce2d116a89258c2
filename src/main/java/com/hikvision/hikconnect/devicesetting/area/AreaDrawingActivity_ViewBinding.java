/*
 * Binds AreaDrawingActivity's views and clicks. The constructor looks up each required view in
 * source by id and stores it in the activity's field. It then routes the clicks of four views
 * through a debouncing listener to onViewClicked. unbind may run once: it drops the target and
 * removes those four listeners.
 */
package com.hikvision.hikconnect.devicesetting.area;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.AreaIdRes;

/**
 * ButterKnife's binding of AreaDrawingActivity, as its processor generates it: the bound views and
 * onViewClicked for the four buttons.
 */
public class AreaDrawingActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    private AreaDrawingActivity target;
    /**
     * The four views that call onViewClicked, kept so unbind can remove their listeners.
     */
    private final View[] clicked = new View[4];

    public AreaDrawingActivity_ViewBinding(final AreaDrawingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if source has no view with the id or the view is of
        // another type. The quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, AreaIdRes.titlebar, "field 'mTitleBar'", com.hikvision.hikconnect.library.view.TitleBar.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, AreaIdRes.content_layout, "field 'mContentLayout'", android.widget.LinearLayout.class);
        target.mDisplayMainLayout = Utils.findRequiredViewAsType(source, AreaIdRes.display_main_layout, "field 'mDisplayMainLayout'", android.widget.FrameLayout.class);
        target.mDisplayView = Utils.findRequiredViewAsType(source, AreaIdRes.displayView, "field 'mDisplayView'", com.hikvision.hikconnect.devicesetting.widget.DrawAreaView.class);
        target.mBgLayout = Utils.findRequiredViewAsType(source, AreaIdRes.bg_layout, "field 'mBgLayout'", android.widget.LinearLayout.class);
        target.mNoDisplayImageLayout = Utils.findRequiredViewAsType(source, AreaIdRes.noDisplayImageLayout, "field 'mNoDisplayImageLayout'", android.widget.LinearLayout.class);
        target.mLoadingDisplayFailLayout = Utils.findRequiredViewAsType(source, AreaIdRes.loadingDisplayFailLayout, "field 'mLoadingDisplayFailLayout'", android.widget.LinearLayout.class);
        target.mLoadingDisplayLayout = Utils.findRequiredViewAsType(source, AreaIdRes.loadingDisplayLayout, "field 'mLoadingDisplayLayout'", android.widget.LinearLayout.class);
        target.horizontalBackBtn = Utils.findRequiredViewAsType(source, AreaIdRes.horizontal_back_btn, "field 'horizontalBackBtn'", android.widget.ImageView.class);
        target.horizontalSaveBtn = Utils.findRequiredViewAsType(source, AreaIdRes.horizontal_save_btn, "field 'horizontalSaveBtn'", android.widget.ImageView.class);
        target.mAreaDrawHint = Utils.findRequiredViewAsType(source, AreaIdRes.area_draw_hint, "field 'mAreaDrawHint'", android.widget.TextView.class);
        target.mStartPriviewTv = Utils.findRequiredViewAsType(source, AreaIdRes.start_priview_tv, "field 'mStartPriviewTv'", android.widget.TextView.class);
        clicked[0] = Utils.findRequiredView(source, AreaIdRes.query_motion_iv, "method 'onViewClicked'");
        // start_priview_tv is both stored as mStartPriviewTv and wired to onViewClicked; the two
        // horizontal buttons are likewise.
        clicked[1] = Utils.findRequiredView(source, AreaIdRes.start_priview_tv, "method 'onViewClicked'");
        clicked[2] = Utils.findRequiredView(source, AreaIdRes.horizontal_back_btn, "method 'onViewClicked'");
        clicked[3] = Utils.findRequiredView(source, AreaIdRes.horizontal_save_btn, "method 'onViewClicked'");
        for (View view : clicked) {
            // DebouncingOnClickListener ignores further taps until the current one is handled, so
            // a fast double tap runs onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // The activity's view fields keep their values; only the click listeners are removed.
        for (View view : clicked) {
            view.setOnClickListener(null);
        }
    }
}
