/*
 * Copies the app's PullToRefresh styleable array and five of its attribute indices into public
 * static constants. Other code can pass these to obtainStyledAttributes and the TypedArray
 * getters.
 */
package unnamed;

/**
 * The PullToRefresh attributes (res/values/attrs_views.xml) that PullToRefreshBase reads.
 */
public final class PullToRefreshStyleable {
    /**
     * The indices below are positions in this array and only mean something for a TypedArray
     * obtained with it.
     */
    public static final int[] PullToRefresh = R.styleable.PullToRefresh;
    public static final int PullToRefresh_ptrRefreshableViewBackground = R.styleable.PullToRefresh_ptrRefreshableViewBackground;
    public static final int PullToRefresh_ptrOverScroll = R.styleable.PullToRefresh_ptrOverScroll;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled;
    public static final int PullToRefresh_ptrDoublePullEnabled = R.styleable.PullToRefresh_ptrDoublePullEnabled;
    public static final int PullToRefresh_ptrDoublePullFirstHeader = R.styleable.PullToRefresh_ptrDoublePullFirstHeader;

    private PullToRefreshStyleable() {
    }
}
