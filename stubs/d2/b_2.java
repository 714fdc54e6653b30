/* Stand-in for the network library's typed result callback (not served here in this form):
 * StringResultCallback and StringResultHandler bind its type to String and call no member. */
package d2;

public class b_2<T> {
}
