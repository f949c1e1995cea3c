// Stand-in for the Play services OnSuccessListener: told of a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
