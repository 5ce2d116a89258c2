/*
 * Draws eight PTZ direction arrows over the live view, one per side and one per corner, each shown
 * or hidden and given an animated drawable. The init block sets the layout and registers this
 * object as its own view callback, so arrow updates arrive through updateArrowIndicators. That
 * method checks ptzState first, and only if it is not 101 does positionState choose which arrows
 * show and which animation each plays. No state is kept between calls, and each handled value sets
 * the visibility of all eight arrows again.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.ptz.view

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import unnamed.DrawableResIds
import unnamed.LayoutIds
import unnamed.LivePlayIds
import unnamed.PtzViewCallback

class PtzPlayView  (
  livePlayView: PlayView
) : ComponentPlayView(livePlayView), PtzViewCallback {


  /**
   * setContentView must run before any update arrives, because every branch of
   * updateArrowIndicators finds its arrows in this content view.
   */
  init {
    setContentView(LayoutIds.ptz_play_view)
    setViewCallback(this)
  }


  /**
   * 根据云台方向显示对应的箭头动画，状态为 101 时停止并隐藏全部箭头
   */

  override fun updateArrowIndicators(positionState: Int, ptzState: Int) {

    // A ptzState of 101 takes priority, and positionState is not read in that case. The nullable
    // cast together with ?.stop() skips any arrow whose ImageView has no drawable, but a drawable
    // of another type would still make the cast throw.
    if (ptzState == 101) {
      (findViewById<ImageView>(LivePlayIds.arrow_left).drawable as AnimationDrawable?)?.stop()
      (findViewById<ImageView>(LivePlayIds.arrow_right).drawable as AnimationDrawable?)?.stop()
      (findViewById<ImageView>(LivePlayIds.arrow_up).drawable as AnimationDrawable?)?.stop()
      (findViewById<ImageView>(LivePlayIds.arrow_down).drawable as AnimationDrawable?)?.stop()

      (findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable?)
          ?.stop()
      (findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable?)
          ?.stop()
      (findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable?)?.stop()
      (findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable?)?.stop()

      // All eight arrows are hidden, so the single-direction states and the all-corner states are
      // cleared alike.
      findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
      findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
      findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
      findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

      findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
      findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
      findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
      findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

      // Returning here keeps the positionState switch from showing an arrow again right after the
      // reset.
      return

    }
    // The handled values are 0 to 7, 9 and 10. Any other value, such as 8, matches no branch and
    // leaves the arrows as the previous call set them. The branches below only change visibility
    // and do not stop the animations of arrows they hide.
    when (positionState) {

      // 2 shows only the left arrow. Every single-direction branch hides the other seven arrows.
      2 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

        // setImageResource installs a new drawable, so start has to come after it to animate the
        // image now shown. The non-null cast requires the resource to build an AnimationDrawable;
        // otherwise it throws ClassCastException.
        findViewById<ImageView>(LivePlayIds.arrow_left).setImageResource(DrawableResIds.arrow_left_list)

        (findViewById<ImageView>(LivePlayIds.arrow_left).drawable as AnimationDrawable).start()
      }

      // 3 shows only the right arrow, with its own animation.
      3 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_right).setImageResource(DrawableResIds.arrow_right_list)

        (findViewById<ImageView>(LivePlayIds.arrow_right).drawable as AnimationDrawable).start()
      }

      // The side values are numbered 0 up, 1 down, 2 left and 3 right, so up comes first even
      // though this branch is written after left and right.
      0 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_up).setImageResource(DrawableResIds.arrow_up_list)

        (findViewById<ImageView>(LivePlayIds.arrow_up).drawable as AnimationDrawable).start()
      }

      // 1 shows only the down arrow.
      1 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.VISIBLE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_down).setImageResource(DrawableResIds.arrow_down_list)

        (findViewById<ImageView>(LivePlayIds.arrow_down).drawable as AnimationDrawable).start()
      }

      // Values 4 to 7 are the single corners: 4 left-up, 5 right-up, 6 left-down and 7 right-down.
      // Each plays the animation named for its own corner.
      4 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_up).setImageResource(DrawableResIds.arrow_left_up_list)

        (findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable).start()
      }

      // 5 shows only the right-up arrow.
      5 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.VISIBLE

        findViewById<ImageView>(LivePlayIds.arrow_right_up).setImageResource(DrawableResIds.arrow_right_up_list)

        (findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable).start()
      }

      // 6 shows only the left-down arrow.
      6 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).setImageResource(DrawableResIds.arrow_left_down_list)
        (findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable).start()
      }

      // 7 shows only the right-down arrow.
      7 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_right_down).setImageResource(DrawableResIds.arrow_right_down_list)

        (findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable).start()
      }

      // 9 shows all four corner arrows at once, each playing the animation named for its own
      // corner, while the four side arrows stay hidden.
      9 -> {

        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.VISIBLE

        // Each corner's image is set and then started in turn, so all four animations run at the
        // same time.
        findViewById<ImageView>(LivePlayIds.arrow_left_down).setImageResource(DrawableResIds.arrow_left_down_list)
        (findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable).start()
        findViewById<ImageView>(LivePlayIds.arrow_right_down).setImageResource(DrawableResIds.arrow_right_down_list)
        (findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable).start()
        findViewById<ImageView>(LivePlayIds.arrow_left_up).setImageResource(DrawableResIds.arrow_left_up_list)
        (findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable).start()
        findViewById<ImageView>(LivePlayIds.arrow_right_up).setImageResource(DrawableResIds.arrow_right_up_list)
        (findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable).start()

      }
      // 10 also shows all four corners, but each view plays the animation of the opposite corner.
      // The left-down view gets the right-up animation, right-down gets left-up, left-up gets
      // right-down, and right-up gets left-down.
      10 -> {
        findViewById<ImageView>(LivePlayIds.arrow_left).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_right).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_up).visibility = View.GONE
        findViewById<ImageView>(LivePlayIds.arrow_down).visibility = View.GONE

        findViewById<ImageView>(LivePlayIds.arrow_left_down).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_right_down).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_left_up).visibility = View.VISIBLE
        findViewById<ImageView>(LivePlayIds.arrow_right_up).visibility = View.VISIBLE

        // Only the drawables differ from state 9; the views shown and their visibility are the
        // same.
        findViewById<ImageView>(LivePlayIds.arrow_left_down).setImageResource(DrawableResIds.arrow_right_up_list)
        (findViewById<ImageView>(LivePlayIds.arrow_left_down).drawable as AnimationDrawable).start()
        findViewById<ImageView>(LivePlayIds.arrow_right_down).setImageResource(DrawableResIds.arrow_left_up_list)
        (findViewById<ImageView>(LivePlayIds.arrow_right_down).drawable as AnimationDrawable).start()
        findViewById<ImageView>(LivePlayIds.arrow_left_up).setImageResource(DrawableResIds.arrow_right_down_list)
        (findViewById<ImageView>(LivePlayIds.arrow_left_up).drawable as AnimationDrawable).start()
        findViewById<ImageView>(LivePlayIds.arrow_right_up).setImageResource(DrawableResIds.arrow_left_down_list)
        (findViewById<ImageView>(LivePlayIds.arrow_right_up).drawable as AnimationDrawable).start()

      }
    }

  }

}
