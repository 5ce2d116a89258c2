/*
 * Wraps a view created by the subclass in a LinearLayout, and uses negative padding to keep the
 * optional header and footer loading layouts just outside the visible area; it reveals them by
 * scrolling the whole layout. onInterceptTouchEvent decides when a drag at a ready edge becomes a
 * pull. onTouchEvent then turns the finger distance into a damped scroll and moves the state
 * through PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING via setState. setState updates the
 * loading layouts, starts animated ScrollRunnable scrolls and finally calls the refresh and
 * pull-event listeners. dispatchTouchEvent runs a separate vertical-gesture path for a
 * TouchDirectionListener and can cancel the child's gesture. Loading layouts must be created with
 * setLoadingLayoutCreator before a mode that shows them is set.
 */
package com.hikvision.hikconnect.library.view.pulltorefresh

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh.Mode
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh.State
import unnamed.LoadingLayout
import unnamed.OnPullEventListener
import unnamed.OnRefreshListener
import unnamed.PullToRefreshStyleable

/**
 * 自定义带下拉刷新的组件
 */
abstract class PullToRefreshBase<T : View>(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Each ScrollRunnable copies this when it is built; smoothScrollToWithDelay puts in a
     * DecelerateInterpolator first if none was set.
     */
    private var scrollInterpolator: Interpolator? = null
    private var onRefreshListener: OnRefreshListener<T>?=null
    private var onPullEventListener: OnPullEventListener<T>?=null
    private var scrollRunnable: ScrollRunnable?=null
    private var onPullPercentListener: PullPercentListener?=null
    private var onTouchDirectionListener: TouchDirectionListener?=null
    /**
     * Raw-pixel distance a TouchDirectionListener pull must travel from rawPullStartY before
     * onPullDelta is consulted; smaller moves are swallowed.
     */
    internal val MIN_SCROLL_DISTANCE: Int = 50
    /**
     * The raw* fields and the pulling, dragging and cancel flags below are used only by the
     * TouchDirectionListener path in dispatchTouchEvent; rawY is screen-relative, so this layout's
     * own scrolling does not shift it.
     */
    private var rawTouchStartY = 0f
    private var isDragging = false
    private var isPullingFromEnd = false
    private var isPullingFromStart = false
    private var cancelSent = false
    private var rawLastTouchY = 0f
    private var rawPullStartY = 0f
    /**
     * Height of the doublePullFirstHeaderId view inside the header, measured lazily in
     * onInterceptTouchEvent; SHOW_HEADER stops the scroll at minus this value.
     */
    private var headerHeight = 0
    /**
     * Whether SHOW_HEADER was the state at ACTION_DOWN; onTouchEvent then measures the move
     * relative to the already revealed first header.
     */
    private var headerWasShown = false
    private var touchSlop = 0
    /**
     * Despite the names, touchStartX/Y are overwritten with the latest position when a pull starts
     * and on each pull move, while lastTouchX/Y keep the ACTION_DOWN position, so their difference
     * is the whole drag since the down.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Set in onInterceptTouchEvent when a drag qualifies as a pull; while true every non-DOWN
     * event is intercepted and onTouchEvent scrolls the layout.
     */
    private var isPulling = false
    private var doublePullEnabled = false
    private var doublePullFirstHeaderId = 0

    /**
     * Damping divisor for finger distance and divisor of the view size in maximumPullScroll: with
     * 2.0 a 300 px drag scrolls 150 px; double pull lowers it to 1.2, giving 250 px.
     */
    internal var frection: Float = 2.0f

    var headerLayout: LoadingLayout? = null
        private set
    var footerLayout: LoadingLayout? = null
        private set

    /**
     * Only creates the layouts; updateLoadingLayouts adds them to the view tree when the mode
     * changes, so call this before setting a mode that shows them.
     */
    open fun setLoadingLayoutCreator(creator: LoadingLayoutCreator?) {
            headerLayout = creator?.createLoadingLayout(context, true, pullToRefreshScrollDirection)
            footerLayout = creator?.createLoadingLayout(context, false, pullToRefreshScrollDirection)
        }

    /**
     * The end a pull is currently acting on; updateLoadingLayouts and setRefreshing narrow BOTH to
     * PULL_FROM_START, and starting a pull narrows it to the touched end.
     */
    var currentMode: Mode? = null
        private set

    var state: State = State.RESET
        private set

    /**
     * Disabling is allowed only in RESET and otherwise throws; while disabled, setState ignores
     * every transition on PULL_FROM_START apart from scrolling back on RESET.
     */
    var headerRefreshEnabled = true
        set(enable) {
            if (enable != field) {
                if (enable) {//开启刷新
                    // The flag is stored before setState, which ignores even a RESET while the
                    // current end's flag is off.
                    field = enable
                    setState(State.RESET)
                } else {
                    if (state == State.RESET) {
                        field = enable
                        headerLayout?.disable()
                    } else {
                        throw RuntimeException("set refresh disable on reset state only")
                    }
                }
            }
        }
    /**
     * Unlike the header flag, the footer can be disabled in any state; onRefreshComplete turns it
     * back on.
     */
    var footerRefreshEnabled = true
        set(enable) {
            if (enable != field) {
                field = enable
                if (enable) {//开启刷新
                    setState(State.RESET)
                } else {
                    footerLayout?.disable()
                }
            }
        }
    /**
     * Both sizes require their layout to exist; they are the pull distance beyond which a release
     * triggers a refresh, and the scroll target while refreshing.
     */
    val footerSize: Int
        get() = footerLayout!!.getSize(pullToRefreshScrollDirection)
    val headerSize: Int
        get() = headerLayout!!.getSize(pullToRefreshScrollDirection)

    /**
     * Changing to a mode that shows a header or footer throws if that layout has not been created;
     * an accepted change re-adds the layouts and recomputes padding through updateLoadingLayouts.
     */
    open var mode: Mode = Mode.DISABLED
        set(value) {
            if (value != field) {
                if (value.showHeaderLoadingLayout() && headerLayout == null) {
                    throw RuntimeException("can't set this mode before set headerlayout")
                }
                if (value.showFooterLoadingLayout() && footerLayout == null) {
                    throw RuntimeException("can't set this mode before set footerlayout")
                }
                field = value
                updateLoadingLayouts()
            }
        }

    /**
     * Holds refreshableView so its size can be pinned to this layout's size in onSizeChanged while
     * negative padding hides the loading layouts.
     */
    var refreshableViewWrapper: FrameLayout? = null
        private set
    var refreshableView: T? = null
        internal set

    /**
     * When true, a pull starts only if the move along the scroll axis is larger than the move
     * across it.
     */
    open var filterTouchEvents = true

    //是否可以滚动
    private var isScrollingWhileRefreshingEnabled = false

    //是否下拉过度
    private var isOverScrollEnabled = true

    /**
     * Lets setHeaderScroll toggle loading-layout visibility by the sign of the scroll; resetViews
     * sets it back to true.
     */
    private var isVisibilityUpdatesEnabled = true

    //是否显示视图在刷新中
    open var showViewWhileRefreshing = true

    abstract fun isReadyForPullEnd(): Boolean
    abstract fun isReadyForPullStart(): Boolean

    /**
     * With BOTH, either edge being ready is enough; DISABLED and any other mode never allow a
     * pull.
     */
    fun isReadyForPull(): Boolean {
        return when (mode) {
            Mode.PULL_FROM_START -> isReadyForPullStart()
            Mode.PULL_FROM_END -> isReadyForPullEnd()
            Mode.BOTH -> isReadyForPullEnd() || isReadyForPullStart()
            else -> false
        }
    }

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * The refreshable view is created and wrapped before attributes are read, because the
     * background attribute is applied to it. updateLoadingLayouts runs last, so currentMode is
     * non-null before any save or touch.
     */
    init {
        val refreshableView = createRefreshableView(context, attrs)
        this.refreshableView = refreshableView

        refreshableViewWrapper = FrameLayout(context)
        refreshableViewWrapper!!.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //添加视图
        super.addView(refreshableViewWrapper, -1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The LinearLayout orientation follows the subclass scroll direction, so the header and
        // footer are stacked before and after the wrapper along that axis.
        when (pullToRefreshScrollDirection) {
            Orientation.HORIZONTAL -> orientation = HORIZONTAL
            Orientation.VERTICAL -> orientation = VERTICAL
            else -> orientation = VERTICAL
        }
        gravity = Gravity.CENTER
        // Minimum movement before onInterceptTouchEvent treats a drag as a pull.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        //读取属性
        val a = context.obtainStyledAttributes(attrs, PullToRefreshStyleable.PullToRefresh)

        // 可刷新视图背景色
        if (a.hasValue(PullToRefreshStyleable.PullToRefresh_ptrRefreshableViewBackground)) {
            val background = a.getDrawable(PullToRefreshStyleable.PullToRefresh_ptrRefreshableViewBackground)
            if (null != background) {
                refreshableView.setBackgroundDrawable(background)
            }
        }
        // 获取过度下拉属性
        if (a.hasValue(PullToRefreshStyleable.PullToRefresh_ptrOverScroll)) {
            setPullToRefreshOverScrollEnabled(a.getBoolean(PullToRefreshStyleable.PullToRefresh_ptrOverScroll, true))
        }

        // Refreshing Enabled
        // 获取刷新是否可滚动
        if (a.hasValue(PullToRefreshStyleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
            setScrollingWhileRefreshingEnabled(a.getBoolean(PullToRefreshStyleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false))
        }

        //double pull header
        if (a.hasValue(PullToRefreshStyleable.PullToRefresh_ptrDoublePullEnabled)) {
            doublePullEnabled = a.getBoolean(PullToRefreshStyleable.PullToRefresh_ptrDoublePullEnabled, false)
        }

        if (a.hasValue(PullToRefreshStyleable.PullToRefresh_ptrDoublePullFirstHeader)) {
            // 0 means no first header is configured, which keeps the lazy header measuring in
            // onInterceptTouchEvent switched off.
            doublePullFirstHeaderId = a.getResourceId(PullToRefreshStyleable.PullToRefresh_ptrDoublePullFirstHeader, 0)
        }

        // Double pull uses a smaller divisor, so drags move the header further and
        // maximumPullScroll grows from half to about 83% of the view size.
        if (doublePullEnabled) {
            frection = 1.2f
        }
        // Let the derivative classes have a go at handling attributes, then
        // recycle them...
        handleStyledAttributes(a)
        // Recycled only after handleStyledAttributes, so subclasses can still read the array
        // there.
        a.recycle()

        // Finally update the UI for the modes
        updateLoadingLayouts()
    }

    //更新布局
    fun updateLoadingLayouts() {
        val frontParams = loadingLayoutLayoutParams
        // 添加头
        headerLayout?.let {
            // The layout is removed only when this view is its parent, so a mode change can re-add
            // it at the right position without adding a view that already has a parent.
            if (this === it.parent) {
                removeView(it)
            }
        }
        if (mode.showHeaderLoadingLayout()) {
            // Index 0 places the header before the wrapper, and the footer at -1 goes after it;
            // super.addView bypasses this class's addView, which would put them inside the
            // refreshable view.
            super.addView(headerLayout, 0, frontParams)
        }

        // 添加尾
        footerLayout?.let {
            if (this === it.parent) {
                removeView(it)
            }
        }
        if (mode.showFooterLoadingLayout()) {
            super.addView(footerLayout, -1, frontParams)
        }

        // 更新内边距
        updatePadding()
        // Finally, update the current Mode
        currentMode = if (mode != Mode.PULL_FROM_START && mode == Mode.BOTH) Mode.PULL_FROM_START else mode
    }

    /**
     * Header and footer fill the cross axis and wrap their size along the scroll axis.
     */
    private val loadingLayoutLayoutParams: LinearLayout.LayoutParams
        get() = when (pullToRefreshScrollDirection) {
            Orientation.HORIZONTAL -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            else -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    /**
     * @return Either [Orientation.VERTICAL] or [Orientation.HORIZONTAL] depending on the scroll direction.
     */
    abstract val pullToRefreshScrollDirection: Orientation

    /**
     * Creates the view that is wrapped by this layout and made refreshable.
     * @param context Context to create view with
     * @param attrs AttributeSet from wrapped class. Means that anything you include in the XML layout declaration
     * will be routed to the created View
     * @return New instance of the Refreshable View
     */
    abstract fun createRefreshableView(context: Context, attrs: AttributeSet?): T

    open fun handleStyledAttributes(a: TypedArray) {}

    /**
     * Sizes each shown loading layout to 1.2 times maximumPullScroll and uses the negated value as
     * padding on its side (newPadding is the start side, oldPadding the end side), pushing it just
     * outside the visible area. For example, a 1000 px tall view with frection 2.0 gives 500, so
     * layouts are 600 px with -600 padding; sides without a layout get 0.
     */
    fun updatePadding() {
        val maxPullScroll = (maximumPullScroll.toFloat() * 1.2f).toInt()
        var newPadding = 0
        var oldPadding = 0
        when (pullToRefreshScrollDirection) {
            PullToRefreshBase.Orientation.HORIZONTAL -> {
                if (mode.showHeaderLoadingLayout()) {
                    headerLayout!!.setWidth(maxPullScroll)
                    newPadding = -maxPullScroll
                } else
                    newPadding = 0
                if (mode.showFooterLoadingLayout()) {
                    footerLayout!!.setWidth(maxPullScroll)
                    oldPadding = -maxPullScroll
                } else
                    oldPadding = 0
                setPadding(newPadding, paddingTop, oldPadding, paddingBottom)
            }
            PullToRefreshBase.Orientation.VERTICAL -> {
                if (mode.showHeaderLoadingLayout()) {
                    headerLayout!!.setHeight(maxPullScroll)
                    newPadding = -maxPullScroll
                } else
                    newPadding = 0
                if (mode.showFooterLoadingLayout()) {
                    footerLayout!!.setHeight(maxPullScroll)
                    oldPadding = -maxPullScroll
                } else
                    oldPadding = 0
                setPadding(paddingLeft, newPadding, paddingRight, oldPadding)
            }
        }
    }

    /**
     * Children given to this layout, for example from XML, are forwarded into the refreshable
     * view; internal additions use super.addView to avoid this.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val refreshableView = refreshableView
        if (refreshableView is ViewGroup) {
            refreshableView.addView(child, index, params)
        } else
            throw UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView")
    }

    /**
     * Groups only the requested layouts that the current mode shows; a new proxy is built on every
     * call, including every read of loadingLayoutProxy.
     */
    open fun createLoadingLayoutProxy(includeStart: Boolean, includeEnd: Boolean): LoadingLayoutProxy {
        val proxy = LoadingLayoutProxy()
        if (includeStart && mode.showHeaderLoadingLayout()) {
            proxy.addLayout(headerLayout)
        }
        if (includeEnd && mode.showFooterLoadingLayout()) {
            proxy.addLayout(footerLayout)
        }
        return proxy
    }

    open val loadingLayoutProxy: LoadingLayoutProxy
        get() = createLoadingLayoutProxy(true, true)

    // Tracks vertical drags for the touch direction listener and cancels the child's gesture when the listener takes over
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The whole gesture path runs only when a TouchDirectionListener is set; otherwise events
        // go straight to super.
        if (onTouchDirectionListener != null) {
            when (ev.action) {
                // Each new gesture clears the flags, so a previous gesture's pull never carries
                // over.
                MotionEvent.ACTION_DOWN -> {
                    cancelSent = false
                    isDragging = false
                    rawTouchStartY = ev.rawY
                    rawLastTouchY = ev.rawY
                    isPullingFromStart = false
                    isPullingFromEnd = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawY = ev.rawY
                    // A zero value means no DOWN set the reference for this gesture, so the first
                    // MOVE becomes the reference.
                    if (rawTouchStartY == 0f) {
                        rawTouchStartY = rawY
                    }
                    if (rawLastTouchY == 0f) {
                        rawLastTouchY = rawY
                    }
                    if (isDragging && (isPullingFromStart || isPullingFromEnd)) {
                        ev.action = MotionEvent.ACTION_DOWN
                    }
                    // A downward move with the start edge ready asks the listener to take a start
                    // pull; an upward move asks for an end pull without a readiness check. Either
                    // one resets the reference points, and an accepted pull consumes the event.
                    if (rawY - rawTouchStartY > 0f && !isPullingFromStart && isReadyForPullStart()) {
                        rawTouchStartY = rawY
                        rawLastTouchY = rawY
                        rawPullStartY = rawY
                        isPullingFromEnd = false
                        isPullingFromStart = onTouchDirectionListener?.onPullStart(false) ?: false
                        if (isPullingFromStart) {
                            return true
                        }
                        isDragging = false
                    } else if (rawTouchStartY - rawY > 0f && !isPullingFromEnd) {
                        rawTouchStartY = rawY
                        rawLastTouchY = rawY
                        rawPullStartY = rawY
                        isPullingFromStart = false
                        isPullingFromEnd = onTouchDirectionListener?.onPullStart(true) ?: false
                        if (isPullingFromEnd) {
                            return true
                        }
                        isDragging = false
                    }
                    // Moving against the active pull direction ends the pull and restarts
                    // direction detection from this point.
                    if (isPullingFromEnd && rawY - rawLastTouchY > 0f || isPullingFromStart && rawY - rawLastTouchY < 0f) {
                        isPullingFromEnd = false
                        isPullingFromStart = false
                        rawTouchStartY = rawY
                    }
                    if (!isPullingFromStart && !isPullingFromEnd) {
                        isDragging = false
                    } else {
                        // Moves within MIN_SCROLL_DISTANCE of where the pull started are consumed
                        // without dispatch. Past that distance, the listener gets the step since
                        // the last MOVE and decides whether to keep dragging.
                        if (!(Math.abs(rawY - rawPullStartY) > MIN_SCROLL_DISTANCE)) {
                            return true
                        }
                        isDragging = onTouchDirectionListener?.onPullDelta(rawY - rawLastTouchY) ?: false
                    }
                    rawLastTouchY = rawY
                    // While the listener drags, the MotionEvent is rewritten in place to
                    // ACTION_CANCEL before it reaches the children, and cancelSent records that
                    // their gesture was cancelled.
                    if (isDragging) {
                        cancelSent = true
                        ev.action = MotionEvent.ACTION_CANCEL
                        return super.dispatchTouchEvent(ev)
                    }
                    // The listener declined the step, so the pull is finished and the event is
                    // dispatched normally.
                    if (isPullingFromEnd || isPullingFromStart) {
                        onTouchDirectionListener?.onPullFinished(isPullingFromEnd)
                        isPullingFromStart = false
                        isPullingFromEnd = false
                    }
                    return super.dispatchTouchEvent(ev)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    // Once the children were sent a cancel, the UP is rewritten to CANCEL as well,
                    // so they never act on the end of a gesture taken from them.
                    if (cancelSent) {
                        ev.action = MotionEvent.ACTION_CANCEL
                    }
                    // onPullFinished is called at gesture end only if a pull was active or a
                    // cancel was sent.
                    if (cancelSent || isPullingFromStart || isPullingFromEnd) {
                        onTouchDirectionListener?.onPullFinished(isPullingFromEnd)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * MANUAL_REFRESHING, started by setRefreshing, also counts as refreshing.
     */
    open fun isRefreshing(): Boolean {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Measure the first header lazily for double pull
        if (doublePullEnabled && doublePullFirstHeaderId != 0 && headerHeight == 0) {
            headerLayout?.let {
                // Retried on each intercept while the measured height is still 0.
                headerHeight = it.findViewById<View>(doublePullFirstHeaderId).height
            }
        }
        if (!mode.permitsPullToRefresh()) {
            return false
        }
        val action = event.action
        // The end of a gesture clears isPulling and is never intercepted, so a child receives it
        // when no pull happened.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isPulling = false
            return false
        }
        // Once a pull has started, every later event goes to onTouchEvent without re-checking.
        if (action != MotionEvent.ACTION_DOWN && isPulling) {
            return true
        }
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // If we're refreshing, and the flag is set. Eat all MOVE events
                if (!isScrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true
                }
                if (isReadyForPull()) {
                    val y = event.y
                    val x = event.x
                    val diff: Float
                    val oppositeDiff: Float
                    when (pullToRefreshScrollDirection) {
                        Orientation.HORIZONTAL -> {
                            diff = x - touchStartX
                            oppositeDiff = y - touchStartY
                        }
                        else -> {
                            diff = y - touchStartY
                            oppositeDiff = x - touchStartX
                        }
                    }
                    val absDiff = Math.abs(diff)
                    // Example: with touchSlop 8, a move of 20 px along the axis and 5 px across
                    // passes; 20 px along and 30 px across fails while filterTouchEvents is true.
                    if (absDiff > touchSlop && (!filterTouchEvents || absDiff > Math.abs(oppositeDiff))) {
                        // A finger moving forward along the axis (down or right) at a ready start
                        // edge starts a header pull; moving back at a ready end edge starts a
                        // footer pull. touchStartX/Y take the current point, while lastTouchX/Y
                        // keep the down position.
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            touchStartY = y
                            touchStartX = x
                            isPulling = true
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_START
                            }
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            touchStartY = y
                            touchStartX = x
                            isPulling = true
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_END
                            }
                        } else if (mode.showHeaderLoadingLayout() && diff <= -1f && isReadyForPullStart()
                                && state == State.SHOW_HEADER) {
                            touchStartY = y
                            touchStartX = x
                            isPulling = true
                        }
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Recorded before the isReadyForPull check, so the header offset is known for the
                // whole gesture.
                headerWasShown = state == State.SHOW_HEADER
                if (isReadyForPull()) {
                    lastTouchY = event.y
                    touchStartY = lastTouchY
                    lastTouchX = event.x
                    touchStartX = lastTouchX
                    isPulling = false
                }
            }
        }
        return isPulling
    }

    /**
     * mode is restored first, and its setter throws if a needed loading layout is missing, so
     * layouts must exist before restoring. An unknown saved state int falls back to RESET, and
     * only a refreshing state is re-entered, with scrolling.
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            val bundle = state
            this.mode = Mode.fromIntValue(bundle.getInt("ptr_mode", 0))
            // Restored after mode because the mode setter's updateLoadingLayouts overwrites
            // currentMode.
            this.currentMode = Mode.fromIntValue(bundle.getInt("ptr_current_mode", 0))
            setScrollingWhileRefreshingEnabled(bundle.getBoolean("ptr_disable_scrolling", false))
            this.showViewWhileRefreshing = bundle.getBoolean("ptr_show_refreshing_view", true)

            super.onRestoreInstanceState(bundle.getParcelable("ptr_super"))

            val viewState = bundle.getInt("ptr_state", 0)
            var restoredState = State.RESET
            for (value in State.values()) {
                if (viewState == value.intValue) {
                    restoredState = value
                    break
                }
            }

            // Finally set the state base on the restored state
            if (restoredState == State.REFRESHING || restoredState == State.MANUAL_REFRESHING) {
                setState(restoredState, true)
            }

            return
        }

        // Workaround issue in Android Parcel handling
        try {
            super.onRestoreInstanceState(state)
        } catch (e: Exception) {
            Log.e("PullToRefresh", e.message, e)
        }

    }

    /**
     * currentMode is dereferenced here; the constructor sets it through updateLoadingLayouts, so
     * it is non-null after construction.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putInt("ptr_state", state.intValue)
        bundle.putInt("ptr_mode", mode.intValue)
        bundle.putInt("ptr_current_mode", currentMode!!.intValue)
        bundle.putBoolean("ptr_disable_scrolling", isScrollingWhileRefreshingEnabled)
        bundle.putBoolean("ptr_show_refreshing_view", showViewWhileRefreshing)
        bundle.putParcelable("ptr_super", super.onSaveInstanceState())
        return bundle
    }

    /**
     * maximumPullScroll depends on the size, so padding and loading-layout sizes are recomputed;
     * the wrapper is then pinned to the new size on the scroll axis, so it fills exactly the
     * visible area.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // We need to update the header/footer when our size changes
        updatePadding()
        //强制的类型转换
        // Update the Refreshable View layout
        val lp = refreshableViewWrapper!!.layoutParams as LinearLayout.LayoutParams
        when (pullToRefreshScrollDirection) {
            Orientation.VERTICAL -> {
                if (lp.height != h) {
                    lp.height = h
                    refreshableViewWrapper!!.requestLayout()
                }
            }

            Orientation.HORIZONTAL -> {
                if (lp.width != w) {
                    lp.width = w
                    refreshableViewWrapper!!.requestLayout()
                }
            }
        }

        // Posted so that another layout pass runs after the current one finishes.
        post { requestLayout() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Applies the pull that onInterceptTouchEvent, or this method's own DOWN handling,
        // started.
        if (!mode.permitsPullToRefresh()) {
            return false
        }

        // If we're refreshing, and the flag is set. Eat all MOVE events
        if (!isScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true
        }

        // A DOWN touching a screen edge is not claimed.
        if (event.action == MotionEvent.ACTION_DOWN && event.edgeFlags != 0) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // 如果是可以移动
                if (isPulling) {
                    // The current point goes into touchStartX/Y, so initialMotionValue minus
                    // lastMotionValue is the down position minus the current position.
                    touchStartY = event.y
                    touchStartX = event.x

                    // Calculate the change in pull note
                    val initialMotionValue: Float
                    val lastMotionValue: Float
                    when (pullToRefreshScrollDirection) {
                        Orientation.HORIZONTAL -> {
                            initialMotionValue = lastTouchX
                            lastMotionValue = touchStartX
                        }
                        else -> {
                            initialMotionValue = lastTouchY
                            lastMotionValue = touchStartY
                        }
                    }
                    val newScrollValue: Int
                    val itemDimension: Int
                    // Footer pulls only scroll positive: dragging up from y 400 to 100 gives
                    // max(300, 0) / 2.0 = 150. Header pulls clamp to negative: dragging down from
                    // 100 to 400 gives min(-300, 0) / 2.0 = -150.
                    if (currentMode == Mode.PULL_FROM_END) {
                        newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0f) / frection)
                        itemDimension = footerSize
                    } else {
                        if (state != State.SHOW_HEADER && !headerWasShown) {
                            newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0f) / frection)
                        } else {
                            // With the first header already revealed, the scroll is measured from
                            // -headerHeight. With headerHeight 200 and frection 1.2, dragging back
                            // up 120 px gives -(200 - 100) = -100, dragging down 120 px gives
                            // -300, and pushing up by 240 px or more gives 0.
                            val pullDiff = lastMotionValue - initialMotionValue
                            newScrollValue = if (pullDiff < 0) {
                                val val3 = Math.abs(pullDiff) / frection
                                (if (val3 < headerHeight) (val3 - headerHeight).toInt() else 0)
                            } else {
                                (-(Math.abs(pullDiff) / frection) - headerHeight).toInt()
                            }
                        }
                        itemDimension = headerSize
                    }
                    // setHeaderScroll clamps the value to plus or minus maximumPullScroll before
                    // scrolling.
                    setHeaderScroll(newScrollValue)

                    // While refreshing, the layout still scrolls, but the loading layouts and the
                    // state are not updated.
                    if (newScrollValue != 0 && !isRefreshing()) {
                        // Pull progress relative to the layout size: scrolling 150 px with a 120
                        // px header gives 1.25. Only header pulls are reported to
                        // onPullPercentListener.
                        val scale = Math.abs(newScrollValue) / itemDimension.toFloat()
                        if(currentMode==Mode.PULL_FROM_END){
                            footerLayout!!.onPull(scale)
                        }else{
                            headerLayout!!.onPull(scale)
                            if(onPullPercentListener!=null){
                                onPullPercentListener!!.onPullPercent(scale)
                            }
                        }

                        val oldState = state

                        // Moving back within the layout size returns any other state to
                        // PULL_TO_REFRESH; moving beyond it from PULL_TO_REFRESH or SHOW_HEADER
                        // arms RELEASE_TO_REFRESH. With a 120 px header, -100 gives
                        // PULL_TO_REFRESH, and -150 then gives RELEASE_TO_REFRESH.
                        if (oldState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                            setState(State.PULL_TO_REFRESH)
                        } else if ((state == State.PULL_TO_REFRESH || state == State.SHOW_HEADER) && itemDimension < Math.abs(newScrollValue)) {
                            setState(State.RELEASE_TO_REFRESH)
                        }
                    }
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Claiming the DOWN only at a ready edge keeps the following MOVEs coming here
                // when no child took the gesture.
                if (isReadyForPull()) {
                    lastTouchY = event.y
                    touchStartY = lastTouchY
                    lastTouchX = event.x
                    touchStartX = lastTouchX
                    return true
                }
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isPulling) {
                    headerLayout!!
                    isPulling = false

                    // If we're refreshing, and the flag is set. Eat the UP event
                    if (state == State.RELEASE_TO_REFRESH && null != onRefreshListener) {
                        // A refresh starts only when a listener is set; true asks handleRefreshing
                        // to scroll to the loading layout before calling the listener.
                        setState(State.REFRESHING, true)
                        return true
                    }

                    // Reached only when scrolling while refreshing is enabled; the release scrolls
                    // back to 0 without changing state.
                    if (isRefreshing()) {
                        smoothScrollTo(0)
                        return true
                    }

                    // Stop at the first header when released past half of it
                    if (doublePullEnabled) {
                        // Example: with headerHeight 200 and headerSize 400, a release at scrollY
                        // -150 stops in SHOW_HEADER, which scrolls to -200; a release at -90 or at
                        // -400 falls through to RESET.
                        if (state != State.SHOW_HEADER && scrollY < -headerHeight / 2 && scrollY > -headerSize) {
                            setState(State.SHOW_HEADER)
                            return true
                        }
                    }

                    // If we haven't returned by here, then we're not in a state
                    // to pull, so just reset
                    setState(State.RESET)
                    return true
                }
            }
            else->{
                return false
            }

        }

        return false
    }

    /**
     * REFRESHING and MANUAL_REFRESHING read params[0] as the scroll flag, so callers must pass a
     * Boolean for them. If refresh is disabled for the current end, the state is left unchanged
     * and no one is notified; a RESET request still scrolls back to 0.
     */
    fun setState(state: State, vararg params: Any) {
        if (currentMode == Mode.PULL_FROM_START && !headerRefreshEnabled ||
                currentMode == Mode.PULL_FROM_END && !footerRefreshEnabled) {
            if (state == State.RESET) {
                smoothScrollTo(0)
            }
            return
        }

        this.state = state

        when (state) {
            State.RESET -> resetViews()

            State.PULL_TO_REFRESH -> when (currentMode) {
               Mode.PULL_FROM_START -> headerLayout!!.pullToRefresh()
               Mode.PULL_FROM_END -> footerLayout!!.pullToRefresh()
               else -> {}
            }

            State.RELEASE_TO_REFRESH -> when (currentMode) {
                Mode.PULL_FROM_START -> headerLayout!!.releaseToRefresh()
                Mode.PULL_FROM_END  -> footerLayout!!.releaseToRefresh()
                else -> {}
            }

            State.REFRESHING, State.MANUAL_REFRESHING -> handleRefreshing(params[0] as Boolean?)

            // Stops the scroll at the first header of a double pull.
            State.SHOW_HEADER -> smoothScrollTo(-headerHeight)

            else -> {}
        }

        // The pull-event listener hears each accepted state change after the layouts were updated;
        // currentMode must be non-null here.
        onPullEventListener?.let {
            it.onPullEvent(this@PullToRefreshBase, state, currentMode!!)
        }
    }

    /**
     * Every shown layout switches to its refreshing look. With doScroll, the layout scrolls to
     * fully reveal the active end's layout and calls the refresh listener when that scroll ends;
     * without it, the listener is called at once. When showViewWhileRefreshing is false, the view
     * only scrolls back to 0 and the listener is not called here.
     */
    open fun handleRefreshing(doScroll: Boolean?) {
        if (mode.showHeaderLoadingLayout()) {
            headerLayout!!.refreshing()
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout!!.refreshing()
        }

        if (doScroll!!) {
            if (showViewWhileRefreshing) {
                val listener = object : ScrollEndListener {
                    override fun onScrollEnd() {
                        callOnRefresh()
                    }
                }

                when (currentMode) {

                    Mode.PULL_FROM_START -> if (headerSize == 0) {
                        headerLayout!!.whenHidden { smoothScrollToWithListener(-headerSize, listener) }
                    } else {
                        smoothScrollToWithListener(-headerSize, listener)
                    }

                    // Footer content is revealed by a positive scroll; MANUAL_REFRESH_ONLY uses
                    // the footer too.
                    Mode.MANUAL_REFRESH_ONLY, Mode.PULL_FROM_END -> if (footerSize == 0) {
                        footerLayout!!.whenHidden { smoothScrollToWithListener(footerSize, listener) }
                    } else {
                        smoothScrollToWithListener(footerSize, listener)
                    }

                    else -> if (headerSize == 0) {
                        headerLayout!!.whenHidden { smoothScrollToWithListener(-headerSize, listener) }
                    } else {
                        smoothScrollToWithListener(-headerSize, listener)
                    }
                }
            } else {
                smoothScrollTo(0)
            }
        } else {
            callOnRefresh()
        }

    }

    /**
     * Clamps to plus or minus maximumPullScroll: with a 1000 px tall view and frection 2.0, -700
     * becomes -500. A negative value shows the header, a positive one shows the footer (which must
     * then exist), and 0 hides both.
     */
    fun setHeaderScroll(value:Int){
        val maximumPullScroll = maximumPullScroll
        val scrollValue = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value))

        if (isVisibilityUpdatesEnabled) {
            if (scrollValue < 0) {
                headerLayout!!.setVisibility(View.VISIBLE)
            } else if (scrollValue > 0) {
                footerLayout!!.setVisibility(View.VISIBLE)
            } else {
                headerLayout?.setVisibility(View.INVISIBLE)
                footerLayout?.setVisibility(View.INVISIBLE)
            }
        }

        //不同子类的滚动方向
        when (pullToRefreshScrollDirection) {
            Orientation.HORIZONTAL -> scrollTo(scrollValue, 0)
            Orientation.VERTICAL -> scrollTo(0, scrollValue)
        }
    }
    /**
     * Half the view size along the scroll axis with the default frection of 2.0.
     */
    private val maximumPullScroll: Int
        get() = when (pullToRefreshScrollDirection) {
            Orientation.HORIZONTAL -> Math.round(width / frection)
            Orientation.VERTICAL -> Math.round(height / frection)
        }

    open fun setPullToRefreshOverScrollEnabled(enabled: Boolean) {
        isOverScrollEnabled = enabled
    }

    open fun setScrollingWhileRefreshingEnabled(enabled: Boolean) {
        isScrollingWhileRefreshingEnabled = enabled
    }

    fun getPullToRefreshScrollDuration(): Int = 200

    val pullToRefreshScrollDurationLonger: Int
        get() = 325

    /**
     * Ignored while already refreshing; BOTH refreshes from the start end.
     */
    open fun setRefreshing(doScroll: Boolean) {
        if (!isRefreshing()) {
            currentMode = if (mode != Mode.PULL_FROM_START && mode == Mode.BOTH) Mode.PULL_FROM_START else mode
            setState(State.MANUAL_REFRESHING, doScroll)
        }
    }

    //支持设置是否可以长按属性
    override fun setLongClickable(longClickable: Boolean) {
        refreshableView?.setLongClickable(longClickable)
    }

    open fun setScrollAnimationInterpolator(interpolator: Interpolator) {
        scrollInterpolator = interpolator
    }

    open fun setOnPullEventListener(listener: OnPullEventListener<T>) {
        onPullEventListener = listener
    }

    fun setOnPullPercentListener(onPullPercentListener: PullPercentListener) {
        this.onPullPercentListener = onPullPercentListener
    }

    open fun setOnRefreshListener(listener: OnRefreshListener<T>) {
        onRefreshListener = listener
    }

    /**
     * Passing null clears the refresh listener; a function is wrapped in FunctionRefreshListener.
     */
    open fun setOnRefreshListener(listener: ((PullToRefreshBase<T>, Boolean) -> Unit)?) {
        onRefreshListener = if (listener == null) null else FunctionRefreshListener(listener)
    }

    fun setOnTouchDirectionListener(onTouchDirectionListener: TouchDirectionListener) {
        this.onTouchDirectionListener = onTouchDirectionListener
    }

    fun smoothScrollTo(scrollValue: Int) {
        smoothScrollToWithDelay(scrollValue, getPullToRefreshScrollDuration().toLong(), 0L, null)
    }

    fun smoothScrollToWithListener(newScrollValue: Int,listener: ScrollEndListener) {
        smoothScrollToWithDelay(newScrollValue, getPullToRefreshScrollDuration().toLong(), 0L, listener)
    }

    /**
     * Any running animation is stopped first. If the layout is already at the target, nothing is
     * posted and the listener is not called. The default interpolator is set before the runnable
     * is built, because ScrollRunnable reads it at construction.
     */
    fun smoothScrollToWithDelay(newScrollValue: Int,duration: Long,delayMillis: Long,listener: ScrollEndListener?) {
        scrollRunnable?.apply {
                isContinueRunning=false
                removeCallbacks(this)
        }

            var oldScrollValue = when (pullToRefreshScrollDirection) {
                Orientation.HORIZONTAL -> scrollX
                Orientation.VERTICAL -> scrollY
            }

            if (oldScrollValue != newScrollValue) {
                if (null == scrollInterpolator) {
                    scrollInterpolator = DecelerateInterpolator()
                }

                scrollRunnable = ScrollRunnable(oldScrollValue, newScrollValue, duration, listener)

                if (delayMillis > 0) {
                    postDelayed(scrollRunnable, delayMillis)
                } else if (duration == 0L) {
                    setHeaderScroll(0)
                } else {
                    post(scrollRunnable)
                }
            }
    }

    /**
     * isHeader is true for PULL_FROM_START and false for PULL_FROM_END; with any other currentMode
     * the listener is not called.
     */
    fun callOnRefresh() {
        onRefreshListener?.let {
            when (currentMode) {
                Mode.PULL_FROM_START -> it.onRefresh(this@PullToRefreshBase, true)
                Mode.PULL_FROM_END -> it.onRefresh(this@PullToRefreshBase, false)
                else -> {}
            }
        }
    }

    interface OnActionListener {
        fun onAction()
    }

    interface ScrollEndListener {
        fun onScrollEnd()
    }

    abstract class LoadingLayoutCreator {
        abstract fun createLoadingLayout(context: Context, isHeader: Boolean, orientation: Orientation): LoadingLayout
    }

    // Animates the header scroll from one value to another, one frame at a time
    inner class ScrollRunnable(
        private val scrollFromY: Int,
        private val scrollToY: Int,
        private val duration: Long,
        private val listener: ScrollEndListener?
    ) : Runnable {
        /**
         * Cleared by smoothScrollToWithDelay when a newer animation replaces this one; a run that
         * sees it false stops reposting and calls the listener.
         */
        var isContinueRunning = true
        private var startTime = -1L
        private var currentY = -1
        private val interpolator: Interpolator? = scrollInterpolator

        /**
         * The first run only records the start time. Later runs map elapsed time to thousandths of
         * duration, clamped to 0..1000, and move from scrollFromY toward scrollToY. Example: from
         * -300 to 0 over 200 ms with a linear interpolator, at 100 ms the fraction is 500 and
         * currentY is -150. Frames repost until currentY equals scrollToY, then the listener
         * fires.
         */
        override fun run() {
            if (startTime == -1L) {
                startTime = System.currentTimeMillis()
            } else {
                val normalizedTime = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000 / duration, 1000L), 0L)
                val deltaY = (scrollFromY - scrollToY).toFloat()
                val interpolatedY = Math.round(interpolator!!.getInterpolation(normalizedTime / 1000f) * deltaY)
                currentY = scrollFromY - interpolatedY
                setHeaderScroll(currentY)
            }
            if (isContinueRunning && scrollToY != currentY) {
                ViewCompat.postOnAnimation(this@PullToRefreshBase, this)
            } else {
                listener?.onScrollEnd()
            }
        }
    }

    interface PullPercentListener{
        fun onPullPercent(pullRatio:Float)
    }

    interface TouchDirectionListener{
        /**
         * onPullStart gets true for an upward drag (end pull) and false for a downward one, and
         * returns whether to take the pull; onPullDelta gets each raw-Y step and returns whether
         * to keep dragging; onPullFinished gets whether the ended pull was the upward one.
         */
        fun onPullStart(canHorizental:Boolean): Boolean
        fun onPullDelta(diff:Float):Boolean
        fun onPullFinished(fromHorizental:Boolean)
    }

    /**
     * A layout whose refresh flag is off is not reset, while the view always scrolls back to 0.
     */
    open fun resetViews() {
        isPulling = false
        isVisibilityUpdatesEnabled = true

        // Always reset both layouts, just in case...
        this.headerLayout?.apply {
            if (headerRefreshEnabled) reset()
        }
        this.footerLayout?.apply {
            if (footerRefreshEnabled) reset()
        }
        smoothScrollTo(0)
    }

    /**
     * Leaves the refreshing state and re-enables footer refresh. resetViews runs even when not
     * refreshing, so calling this at any time scrolls back to 0.
     */
    open fun onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET)
            footerRefreshEnabled = true
        }
        resetViews()
    }

}
