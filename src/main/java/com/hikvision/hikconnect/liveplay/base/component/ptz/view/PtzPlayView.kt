/*
 * Shows animated direction arrows over a live-play component in response to PTZ action callbacks.
 * The init block inflates the arrow layout and then registers the instance as its own
 * PtzActionListener, so every arrow change comes through showDirectionArrow. The view holds no
 * fields: each call looks up the eight corner and edge ImageViews again with findViewById and sets
 * their visibility and animation directly. A type of 101 stops and hides every arrow, while any
 * other type shows the arrow or arrows for a direction code and starts their frame animation. The
 * playback lifecycle callbacks leave the arrows untouched.
 */
package com.hikvision.hikconnect.liveplay.base.component.ptz.view

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import unnamed.DrawableResIds
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.PtzActionListener

/**
 * Passes the LivePlayView on to ComponentPlayView and also implements PtzActionListener, so one
 * object both owns the arrow views and receives the PTZ events that drive them.
 */
class PtzPlayView(livePlayView: LivePlayView): ComponentPlayView(livePlayView), PtzActionListener {
    init {
        // The layout is set before the listener is registered so the arrow ImageViews already
        // exist when the first callback looks them up by id.
        setContentView(LayoutIds.ptz_play_view)
        // From here on the direction and type codes of each PTZ action arrive in
        // showDirectionArrow on this instance.
        setPtzActionListener(this)
    }

    /**
     * Play start, pause and stop do nothing here, so any arrows keep whatever state the last
     * showDirectionArrow call gave them, including a running animation.
     */
    override fun onPlayStart() {

    }

    override fun onPlayPause() {

    }

    override fun onPlayStop() {

    }

    /**
     * Direction codes 0 to 7 select up, down, left, right, left-up, right-up, left-down and
     * right-down; 9 shows all four diagonals for zoom in and 10 shows them reversed for zoom out.
     * Code 8 and any other value fall into the empty else branch and leave the arrows unchanged.
     * For example, showDirectionArrow(2, 0) hides seven arrows, shows arrow_left, loads
     * arrow_left_list into it and starts that animation.
     */
    override fun showDirectionArrow(direction: Int, type: Int) {
        // The type is checked before the direction, so a call with type 101 clears the arrows
        // whatever direction code it carries.
        if (type == 101) {
            // 停止控制
            val drawable = findViewById<ImageView>(LivePlayIds.arrow_left).drawable as AnimationDrawable?
            if (null != drawable) {
                // The cast is nullable, so an arrow whose ImageView has no drawable yet is skipped
                // instead of failing; a drawable that is not an AnimationDrawable would still make
                // the cast throw.
                drawable.stop()
            }
            val drawable2 = findViewById<ImageView>(LivePlayIds.arrow_right).drawable as AnimationDrawable?
            if (null != drawable2) {
                drawable2.stop()
            }
            val drawable3 = findViewById<ImageView>(LivePlayIds.arrow_up).drawable as AnimationDrawable?
            if (null != drawable3) {
                drawable3.stop()
            }
            val drawable4 = findViewById<ImageView>(LivePlayIds.arrow_down).drawable as AnimationDrawable?
            if (null != drawable4) {
                drawable4.stop()
            }
            val drawable5 = findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable?
            if (null != drawable5) {
                drawable5.stop()
            }
            val drawable6 = findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable?
            if (null != drawable6) {
                drawable6.stop()
            }
            val drawable7 = findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable?
            if (null != drawable7) {
                drawable7.stop()
            }
            val drawable8 = findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable?
            if (null != drawable8) {
                drawable8.stop()
            }
            // Hiding comes after all eight animations are stopped, so after a stop call no arrow
            // is visible and none is left running.
            findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
            findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
            findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
            findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
            findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
            findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
            findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
            findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
        } else {
            // 设置箭头的图片
            when (direction) {
                // 上
                0 -> {
                    // Each direction branch sets all eight visibilities, not just the one it
                    // shows, so switching straight from one direction to another without a stop in
                    // between still leaves a single arrow on screen.
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
                    // setImageResource puts a fresh drawable in the view, so the non-null cast on
                    // the next line reads the new drawable and starts its animation from the
                    // beginning. The resource must be an animation list, or the cast throws.
                    findViewById<ImageView>(LivePlayIds.arrow_up).setImageResource(
                        DrawableResIds.arrow_up_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_up).drawable as AnimationDrawable).start()
                }
                // 下
                1 -> {
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).setImageResource(
                        DrawableResIds.arrow_down_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_down).drawable as AnimationDrawable).start()
                }
                // 左
                2 -> {
                    // Code 2 shows only the left arrow; the image is reloaded on every call, so
                    // repeated calls with the same direction restart the animation.
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left).setImageResource(
                        DrawableResIds.arrow_left_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_left).drawable as AnimationDrawable).start()
                }
                // 右
                3 -> {
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).setImageResource(
                        DrawableResIds.arrow_right_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_right).drawable as AnimationDrawable).start()
                }
                // 左上
                4 -> {
                    // Codes 4 and 5 are the upper diagonals and 6 and 7 the lower ones, so the
                    // code order differs from the order in which the views are hidden and shown
                    // here.
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).setImageResource(
                        DrawableResIds.arrow_left_up_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable).start()
                }
                // 右上
                5 -> {
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).setImageResource(
                        DrawableResIds.arrow_right_up_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable).start()
                }
                // 左下
                6 -> {
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).setImageResource(
                        DrawableResIds.arrow_left_down_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable).start()
                }
                // 右下
                7 -> {
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).setImageResource(
                        DrawableResIds.arrow_right_down_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable).start()
                }
                // 放大
                9 -> {
                    // Zoom in shows the four diagonal arrows together and hides the four edge
                    // arrows, so it replaces any single arrow shown before.
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.VISIBLE
                    // Each corner view gets the animation named after its own position, for
                    // example arrow_left_down gets arrow_left_down_list, and all four are started
                    // one after another.
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).setImageResource(DrawableResIds.arrow_left_down_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable).start()
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).setImageResource(DrawableResIds.arrow_right_down_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable).start()
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).setImageResource(DrawableResIds.arrow_left_up_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable).start()
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).setImageResource(DrawableResIds.arrow_right_up_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable).start()
                }
                // 缩小
                10 -> {
                    // Zoom out uses the same four views as zoom in, but the animations differ: see
                    // the next assignments.
                    findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.VISIBLE
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.VISIBLE
                    // Each corner gets the animation of the opposite diagonal: left-down gets
                    // right-up, right-down gets left-up, left-up gets right-down and right-up gets
                    // left-down. Every arrow therefore plays reversed compared with code 9.
                    findViewById<ImageView>(LivePlayIds.arrow_left_down).setImageResource(DrawableResIds.arrow_right_up_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable).start()
                    findViewById<ImageView>(LivePlayIds.arrow_right_down).setImageResource(DrawableResIds.arrow_left_up_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable).start()
                    findViewById<ImageView>(LivePlayIds.arrow_left_up).setImageResource(DrawableResIds.arrow_right_down_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable).start()
                    // After this last start all four corner animations are running; they keep
                    // running until a later call with type 101 stops them.
                    findViewById<ImageView>(LivePlayIds.arrow_right_up).setImageResource(DrawableResIds.arrow_left_down_list)
                    (findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable).start()
                }
                else -> {
                }
            }
        }
    }
}
