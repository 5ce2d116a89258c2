/*
 * Inflates a panel with a title, two add buttons, two minus buttons and a speed bar, and turns
 * presses of the add and minus buttons into start and stop calls on a listener. setCommand
 * supplies the two codes: index 0 for add and index 1 for minus. The touch listeners read the
 * listener and the command array at touch time, so both can be set after construction.
 * setShowSpeedBar switches between the speed bar and the function layout.
 */
package com.hikvision.hikconnect.liveplay.base.component.ptz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;
import unnamed.LivePlayIds;

public class PtzAbilityLayout extends LinearLayout {

    public OnAbilityClickListener listener;
    @BindView(LivePlayIds.ptz_function_layout)
    public LinearLayout mPtzFunctionLayout;
    @BindView(LivePlayIds.title_name_tv)
    public TextView mTitleNameTv;
    @BindView(LivePlayIds.ptz_pop_length_add)
    public ImageButton mAddIconBtn;
    @BindView(LivePlayIds.ptz_add_btn)
    public ImageButton mAddBtn;
    @BindView(LivePlayIds.ptz_pop_length_subtract)
    public ImageButton mMinusIconBtn;
    @BindView(LivePlayIds.ptz_minus_btn)
    public ImageButton mMinusBtn;
    @BindView(LivePlayIds.ptz_speed_bar)
    public IndexProgressBar mPtzSpeedBar;

    public PtzAbilityLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both codes are 0 until setCommand replaces the array.
     */
    public int[] command = new int[2];

    public PtzAbilityLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the children. ButterKnife.bind must follow it, so
        // that the view fields are set before the listeners are attached below.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.ptz_ability_layout, this);
        ButterKnife.bind(this, rootView);

        // The icon and the button on each side send the same code, so either one can start and
        // stop the move.
        mAddIconBtn.setOnTouchListener(new AbilityTouchListener(true));
        mAddBtn.setOnTouchListener(new AbilityTouchListener(true));
        mMinusIconBtn.setOnTouchListener(new AbilityTouchListener(false));
        mMinusBtn.setOnTouchListener(new AbilityTouchListener(false));
    }

    public IndexProgressBar getIndexProgressBar() {
        return mPtzSpeedBar;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setAddIcon(int res) {
        mAddIconBtn.setBackgroundResource(res);
    }

    public void setCommand(int... command) {
        // Any count other than two throws IllegalArgumentException and keeps the previous codes.
        if (command.length != 2) {
            throw new IllegalArgumentException();
        }
        this.command = command;
    }

    public void setMinusIcon(int res) {
        mMinusIconBtn.setBackgroundResource(res);
    }

    public void setOnAbilityClickListener(OnAbilityClickListener onAbilityClickListener) {
        this.listener = onAbilityClickListener;
    }

    public void setShowSpeedBar(boolean showSpeedBar) {
        // Exactly one of the speed bar and the function layout is shown.
        if (showSpeedBar) {
            mPtzSpeedBar.setVisibility(View.VISIBLE);
            mPtzFunctionLayout.setVisibility(View.GONE);
        } else {
            mPtzSpeedBar.setVisibility(View.GONE);
            mPtzFunctionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * res is a string resource id.
     */
    public void setTitleName(int res) {
        mTitleNameTv.setText(res);
    }

    public interface OnAbilityClickListener {
        void onAbilityClick(int command, boolean isStop);
    }

    // Reports press and release of the add and minus buttons with their command
    public class AbilityTouchListener implements OnTouchListener {

        /**
         * True selects command[0] and false selects command[1].
         */
        public boolean isAdd;

        public AbilityTouchListener(boolean isAdd) {
            this.isAdd = isAdd;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (null != listener) {
                    // Down sends isStop false and up or ACTION_CANCEL sends isStop true.
                    listener.onAbilityClick(isAdd ? command[0] : command[1], false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (null != listener) {
                    listener.onAbilityClick(isAdd ? command[0] : command[1], true);
                }
            }
            // Returning false lets the button's own touch handling, such as its pressed state,
            // still run.
            return false;
        }
    }

}
