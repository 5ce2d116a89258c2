/*
 * Draws a horizontal scale of progressSum equal segments separated by gaps, with tick marks, end
 * labels and a round thumb, and lets the user drag or tap to put the thumb on a site. Segment
 * width and thumb position are worked out on the first draw, once the view has a width, and touch
 * handling and setCurrentSite reuse siteWidth and gap from it. thumbX is measured from the left
 * padding, which the draw calls add back. Moving only updates currentSite and redraws; the
 * listener hears the site when the finger lifts.
 */
package com.hikvision.hikconnect.liveplay.base.component.ptz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.hikconnect.utils.Utils;

import unnamed.DebugLog;
import unnamed.DigitUtils;
import unnamed.LivePlayColors;
import unnamed.LiveStyleables;
import unnamed.Logger;
import unnamed.SiteMath;

public class IndexProgressBar extends View {

	public int progressSum;

	/**
	 * Selected site. Touch sets it to the site index plus firstNum, while setCurrentSite stores
	 * pos unchanged.
	 */
	public int currentSite;

	public int gap;
	//进度条的高度
	public int progressHeight;
	//起始位置，默认设置为0
	public int firstNum;

	public float thumbX;
	public int padding;
	/**
	 * Twice padding (24 dp). It sets the vertical layout and the text baseline, while the drawn
	 * circle's radius is padding.
	 */
	public int thumbRadius;
	public int siteWidth;

	public Paint progressPaint;
	public Paint textPaint;
	public Paint barPaint;
	public Paint thumbPaint;

	public OnSiteClickListener listener;

	public IndexProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressPaint = null;
		barPaint = null;
		textPaint = null;
		thumbPaint = null;
		siteWidth = 0;
		thumbX = 0;
		init(context, attrs);
	}

	public IndexProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		progressPaint = null;
		barPaint = null;
		textPaint = null;
		thumbPaint = null;
		siteWidth = 0;
		thumbX = 0;
		init(context, attrs);
	}

	public void init(Context context, AttributeSet attrs) {
		this.progressPaint = new Paint();
		this.progressPaint.setStyle(Paint.Style.FILL);
		this.progressPaint.setColor(context.getResources().getColor(LivePlayColors.c5));
		this.gap = Utils.dp2px(getContext(), 2.0f);
		this.padding = Utils.dp2px(getContext(), 12.0f);
		this.thumbRadius = this.padding;
		this.thumbRadius *= 2;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, LiveStyleables.IndexProgressBar);
		this.progressHeight = typedArray.getInteger(LiveStyleables.IndexProgressBar_progressHeight, Utils.dp2px(getContext(), 4.0f));
		this.progressSum = typedArray.getInteger(LiveStyleables.IndexProgressBar_progressSum, 7);
		this.firstNum = typedArray.getInteger(LiveStyleables.IndexProgressBar_firstNum, 0);
		typedArray.recycle();
		this.barPaint = new Paint();
		this.barPaint.setColor(getResources().getColor(LivePlayColors.c5));
		this.textPaint = new Paint();
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setTextSize((int)(16.0f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
		this.textPaint.setColor(getResources().getColor(LivePlayColors.c5));
		this.thumbPaint = new Paint();
		this.thumbPaint.setColor(getResources().getColor(LivePlayColors.c5));
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Logger.debug("IndexProgressBar", new StringBuilder("在ondraw, mBitMove").append(this.thumbX).toString());
		DebugLog.log(new StringBuilder().append("onDraw横条宽度开始时候"), this.siteWidth, "IndexProgressBar");
		// Geometry needs getWidth, which is only known after layout, so it is computed on the
		// first draw and later draws reuse it. A thumbX set by setCurrentSite before then is
		// overwritten here from currentSite.
		if (this.siteWidth == 0)
		{
			int gapsWidth = (this.currentSite + 1) * this.gap;
			// Example: width 700, padding 36, gap 6, progressSum 7 and currentSite 0 give
			// gapsWidth 6 and (700 - 48 - 108) / 7 = 77.
			this.siteWidth = (getWidth() - (this.progressSum + 1) * this.gap - this.padding * 3) / this.progressSum;
			// thumbX does not include the left padding; draw calls add it. With the numbers above
			// this gives 77 * 0 + 6 - 3 = 3.
			this.thumbX = this.siteWidth * this.currentSite + gapsWidth - this.gap / 2;
		}
		for (int i = 0; i < this.progressSum; i++)
		{
			int next = i + 1;
			int leftHorizontal = i * this.siteWidth + this.gap * next + this.padding;
			// Each segment is a bar progressHeight tall, centred on y = padding + thumbRadius * 3
			// / 2, the thumb's centre line. With padding 36, thumbRadius 72 and progressHeight 12
			// it runs from 138 to 150.
			int topVertical = this.padding - this.progressHeight / 2 + this.thumbRadius * 3 / 2;
			int rightHorizontal = SiteMath.multiplyAdd(this.siteWidth, next, this.gap * next, this.padding);
			int bottomVertical = this.progressHeight + this.padding - this.progressHeight / 2 + this.thumbRadius * 3 / 2;
			canvas.drawRect(new Rect(leftHorizontal, topVertical, rightHorizontal, bottomVertical), this.progressPaint);

			leftHorizontal = i * this.gap + this.siteWidth * i + this.padding;
			// A tick fills the gap before segment i, rising from y = thumbRadius * 3 / 2 to the
			// bar's lower edge; with the numbers above, that is from 108 to 150.
			topVertical = this.thumbRadius * 3 / 2;
			rightHorizontal = SiteMath.multiplyAdd(this.gap, next, this.siteWidth * i, this.padding);
			bottomVertical = this.progressHeight / 2 + this.padding + this.thumbRadius * 3 / 2;
			canvas.drawRect(new Rect(leftHorizontal, topVertical, rightHorizontal, bottomVertical), this.barPaint);
		}
		//画结束的那段横线（因为上面的for循环只画到最后一格，结束那一格没有画，所以在这把他弄出来）
		int leftHorizontal = this.siteWidth * this.progressSum + this.gap * this.progressSum + this.padding;
		int rightHorizontal = this.siteWidth * this.progressSum + this.gap * (1 + this.progressSum) + this.padding;
		int topVertical = this.thumbRadius * 3 / 2;
		int bottomVertical = this.progressHeight / 2 + this.padding + this.thumbRadius * 3 / 2;
		canvas.drawRect(new Rect(leftHorizontal, topVertical, rightHorizontal, bottomVertical), this.barPaint);
		// The circle's radius is padding and its centre sits on the bar's centre line, which is
		// 144 with the numbers above.
		canvas.drawCircle(this.thumbX + this.padding, this.padding - this.progressHeight / 2 + this.thumbRadius * 3 / 2 + this.progressHeight / 2, this.padding, this.thumbPaint);
		// Labels are centred horizontally and share the baseline y = thumbRadius. The left one
		// shows firstNum at the first gap, and the right one shows progressSum + firstNum at the
		// last.
		canvas.drawText(String.valueOf(this.firstNum), this.padding, this.thumbRadius, this.textPaint);
		canvas.drawText(String.valueOf(this.progressSum + this.firstNum), this.siteWidth * this.progressSum + this.gap * this.progressSum + this.padding, this.thumbRadius, this.textPaint);
		// The current value is drawn above the thumb only when it differs from both end labels,
		// which are always drawn.
		if ((this.currentSite != this.firstNum) && (this.currentSite != this.progressSum + this.firstNum))
		{
			DebugLog.log(new StringBuilder("进入到绘制其他数字"), this.currentSite, "IndexProgressBar");
			canvas.drawText(String.valueOf(this.currentSite), this.thumbX + this.padding, this.thumbRadius, this.textPaint);
		}
		DebugLog.log(new StringBuilder("onDraw横条宽度"), this.siteWidth, "IndexProgressBar");
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width is taken from the spec whatever its mode. Height is 2 * padding + thumbRadius * 3
		// / 2, which is 60 dp with the default 12 dp padding.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 2 * this.padding + this.thumbRadius * 3 / 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		// Action 1 is ACTION_UP and 2 is ACTION_MOVE. Every other action, ACTION_DOWN included,
		// returns true so the view keeps receiving the gesture.
		if (action == 1)
		{
			Logger.debug("IndexProgressBar", new StringBuilder("action_up执行").append(this.thumbX).toString());
			float touchX = event.getX();
			// snap the thumb to the first site whose area contains the release point
			for (int i = 0; i <= this.progressSum; i++)
			{
				int gapSize = this.gap;
				int siteSize = this.siteWidth;
				if (i == 0)
				{
					// With siteWidth 77 and gap 6, a release at x 44 or less selects site 0 with
					// thumbX 3.
					if (touchX <= siteSize / 2 + gapSize) {
						this.thumbX = gapSize / 2;
						this.currentSite = i + this.firstNum;
						Logger.debug("IndexProgressBar", new StringBuilder("adjustSite: ").append(this.currentSite).toString());
						invalidate();
						break;
					}
				}
				else if (i == this.progressSum)
				{
					if (touchX >= siteSize / 2 + DigitUtils.addMultiplyAdd(i, -1, siteSize, gapSize * i)) {
						this.thumbX = DigitUtils.addMultiplyAdd(i, 1, gapSize, siteSize * i) - gapSize / 2;
						this.currentSite = i + this.firstNum;
						Logger.debug("IndexProgressBar", new StringBuilder("adjustSite: ").append(this.currentSite).toString());
						invalidate();
						break;
					}
				}
				else
				{
					int offset = (siteSize + gapSize) * (i - 1);
					// Site i accepts releases from siteWidth / 2 + gap + offset upward. For i = 1
					// with the numbers above that bound is 44, but a release at 44 has already
					// matched site 0, because the lower site is checked first.
					if (touchX >= siteSize / 2 + gapSize + offset && touchX <= SiteMath.multiplyAdd(gapSize, 2, siteSize * 3 / 2, offset)) {
						this.thumbX = DigitUtils.addMultiplyAdd(i, 1, gapSize, siteSize * i) - gapSize / 2;
						this.currentSite = i + this.firstNum;
						Logger.debug("IndexProgressBar", new StringBuilder("adjustSite: ").append(this.currentSite).toString());
						invalidate();
						break;
					}
				}
			}
			// The listener is called on every release, with the previous currentSite when no
			// site's range held the point.
			if (this.listener != null) {
				this.listener.onSiteSelected(this.currentSite);
			}
			return true;
		}
		if (action == 2)
		{
			float moveX = event.getX();
			this.thumbX = moveX;
			int start = this.padding;
			// The accepted range runs from padding to padding + progressSum * (siteWidth + gap) +
			// gap. That is 36 to 623 with padding 36, siteWidth 77, gap 6 and progressSum 7.
			if ((moveX < start) || (moveX > this.progressSum * (this.siteWidth + this.gap) + start + this.gap)) {
				return false;
			}
			Logger.debug("IndexProgressBar", new StringBuilder("action_move执行").append(this.thumbX).toString());
			float position = this.thumbX;
			// This loop counts sites from 0 and adds firstNum, so currentSite holds the labelled site number.
			for (int site = 0; site < this.progressSum + 1; site++)
			{
				int siteEnd = this.gap * (site + 1) + this.siteWidth * site;
				int halfSite = this.siteWidth / 2;
				// Windows overlap, so the lowest site wins. With siteWidth 77 and gap 6, a
				// position of 120 fails site 0 (upper bound 44) and matches site 1 (-32 to 127),
				// giving thumbX 86.
				if ((position <= siteEnd + halfSite) && (position >= site * this.gap + (site - 1) * this.siteWidth - halfSite)) {
					this.thumbX = siteEnd - this.gap / 2;
					this.currentSite = site + this.firstNum;
					break;
				}
			}

			invalidate();
			return true;
		}
		return true;
	}

	public void setCurrentSite(int pos)
	{
		// Positions above progressSum or below firstNum are ignored, with no redraw.
		if ((pos > this.progressSum) || (pos < this.firstNum)) {
			return;
		}
		this.thumbX = DigitUtils.addMultiplyAdd(pos, 1, this.gap, this.siteWidth * pos) - this.gap / 2;
		this.currentSite = (pos + 0);
		invalidate();
		StringBuilder builder = new StringBuilder();
		builder.append("setCurrentSite横条宽度");
		DebugLog.log(builder, this.siteWidth, "IndexProgressBar");
	}

	public void setOnGetSiteClickListener(OnSiteClickListener listener)
	{
		this.listener = listener;
	}

	public static abstract interface OnSiteClickListener
	{
		public abstract void onSiteSelected(int site);
	}
}
