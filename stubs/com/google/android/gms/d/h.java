// Stand-in for the Play services TaskCompletionSource, under the short name the app calls.
package com.google.android.gms.d;

public final class h<T> {
    private final g<T> task = new g<>();

    /** setResult */
    public void a(T result) {
        task.complete(result, null);
    }

    /** setException */
    public void a(Exception exception) {
        task.complete(null, exception);
    }

    /** getTask */
    public g<T> a() {
        return task;
    }
}
