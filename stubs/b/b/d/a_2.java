// Stand-in for the reactive library's Action, under the short name the app calls; it is an RxJava 2
// Action.
package b.b.d;

@FunctionalInterface
public interface a_2 extends io.reactivex.functions.Action {
}
