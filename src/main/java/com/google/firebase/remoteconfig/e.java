/*
 * Completes a fetch task from the response passed to onResult, branching on the integer status
 * read from response.a().g. A null response, or one whose a() is null, goes straight to cache.a
 * with null as the second argument. Every other branch runs while holding the write lock of
 * cache.e, so the changes to cache.b and cache.c.a and the task completion happen together. Two
 * status pairs store values built by getMap and set a null result. One pair fails the task with a
 * throttled exception, and the remaining codes pass the status to cache.a.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.internal.d.au;
import com.google.android.gms.internal.d.p;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Applies a fetch result to the config cache and completes the task. Each branch ends in exactly
 * one call to the completion or to cache.a.
 */
final class e implements ResultCallback {

    private final FirebaseRemoteConfig configCache;
    private final TaskCompletionSource completion;

    e(FirebaseRemoteConfig configCache, TaskCompletionSource completion) {
        this.configCache = configCache;
        this.completion = completion;
    }

    @Override
    public final void onResult(Result result) {
        au response = (au) result;
        FirebaseRemoteConfig cache = this.configCache;
        TaskCompletionSource completion = this.completion;
        if (response == null || response.a() == null) {
            cache.a(completion, null);
        } else {
            p data;
            FirebaseRemoteConfigFetchThrottledException failure;
            int statusCode = response.a().g;
            // The lock is taken before the switch, and returns inside the try still run finally,
            // so no branch leaves it held.
            cache.e.writeLock().lock();
            try {
                switch (statusCode) {
                    case -6508:
                    case -6506:
                        // keeps the previous fetch time
                        cache.c.a = -1;
                        data = cache.b;
                        // cache.b is replaced only when it exists and its a() is false. The new p
                        // keeps data.b from the old object but takes the values and c() of this
                        // response.
                        if (data != null && !data.a()) {
                            data = cache.b;
                            cache.b = new p(getMap(response), data.b, response.c());
                        }
                        completion.setResult(null);
                        cache.c();
                        return;
                    case 6502:
                    case 6507:
                        cache.c.a = 2;
                        failure = new FirebaseRemoteConfigFetchThrottledException(response.b());
                        // break is the only way to reach setException below; every other case
                        // returns from inside the switch.
                        break;
                    case 6500:
                    case 6501:
                    case 6503:
                    case 6504:
                        cache.a(completion, response.a());
                        return;
                    case -6505:
                        // Unlike the branch above, this one always stores a new p, carrying the
                        // current wall-clock time from System.currentTimeMillis.
                        cache.b = new p(getMap(response), System.currentTimeMillis(), response.c());
                        cache.c.a = -1;
                        completion.setResult(null);
                        cache.c();
                        return;
                    default:
                        if (response.a().isSuccess()) {
                            new StringBuilder(45).append("Unknown (successful) status code: ").append(statusCode);
                        }
                        cache.a(completion, response.a());
                        return;
                }
                completion.setException(failure);
                cache.c();
            } finally {
                cache.e.writeLock().unlock();
            }
        }
    }

    /**
     * For example, if d() gives {"ns" -> {"k1"}}, the result is {"ns" -> {"k1" -> response.a("k1",
     * "ns")}}. An empty d() yields an empty map. Note that a takes the key first and the namespace
     * second.
     */
    private Map getMap(au response) {
        Map<String, Set<String>> namespaceToKeys = response.d();
        Map namespaceToConfigs = new HashMap<>();
        for (String namespace : namespaceToKeys.keySet()) {
            Map configs = new HashMap<>();
            for (String key : namespaceToKeys.get(namespace)) {
                configs.put(key, response.a(key, namespace));
            }
            namespaceToConfigs.put(namespace, configs);
        }
        return namespaceToConfigs;
    }
}
