/* Stand-in for a media player's playback state (not served here), with just the members this project's dispatchers
 * call. */
package m2;

public final class j1_2 {
    public int l;
    public boolean e;
    public Object m;
}
