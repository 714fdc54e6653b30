/* Stand-in for a media player's analytics listener (not served here), with just the members this project's dispatchers
 * call. */
package n2;

public class b_2 {
    public String last;

    public void X() {
        last = "X";
    }

    public void y0() {
        last = "y0";
    }

    public void M() {
        last = "M";
    }
}
