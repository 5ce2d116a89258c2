package unnamed;

/**
 * The styleable attributes of the live-view widgets, as the code names them.
 */
public final class LiveStyleables {
    public static final int[] IndexProgressBar = R.styleable.IndexProgressBar;
    public static final int IndexProgressBar_firstNum = R.styleable.IndexProgressBar_firstNum;
    public static final int IndexProgressBar_progressHeight = R.styleable.IndexProgressBar_progressHeight;
    public static final int IndexProgressBar_progressSum = R.styleable.IndexProgressBar_progressSum;
}
