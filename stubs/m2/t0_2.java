/* Stand-in for a media player's heart rating (not served here), with just the members this project's dispatchers
 * call. */
package m2;

public final class t0_2 implements h_2 {
    public final boolean rated;
    public final boolean isHeart;

    public t0_2() {
        this(false, false);
    }

    public t0_2(boolean isHeart) {
        this(true, isHeart);
    }

    private t0_2(boolean rated, boolean isHeart) {
        this.rated = rated;
        this.isHeart = isHeart;
    }

    /** The bundle key of a field. */
    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
