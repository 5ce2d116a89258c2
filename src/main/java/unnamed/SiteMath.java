package unnamed;

/**
 * Arithmetic of the site bars: a * b + c + d.
 */
public final class SiteMath {
    private SiteMath() {
    }

    public static int multiplyAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }
}
