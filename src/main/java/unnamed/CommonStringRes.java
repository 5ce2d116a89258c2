package unnamed;

/**
 * Resource ids (string) of the home area's pages, as their code names them.
 */
public final class CommonStringRes {
    public static final int kConfirm = R.string.kConfirm;
    public static final int kErrorFavoriteNumFull = R.string.kErrorFavoriteNumFull;
    public static final int kPrompt = R.string.kPrompt;

    private CommonStringRes() {
    }
}
