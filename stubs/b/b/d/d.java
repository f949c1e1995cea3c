// Stand-in for the reactive library's Consumer, under the short name the app calls; it is an
// RxJava 2 Consumer.
package b.b.d;

@FunctionalInterface
public interface d<T> extends io.reactivex.functions.Consumer<T> {
}
