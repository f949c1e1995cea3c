// Stand-in for FirebaseRemoteConfig. Values live in memory: defaults set by the app, and
// fetched values, which become active on activateFetched(). The backend holds no
// values of its own (no network): a fetch answers "success" with nothing in it, and the
// project's own result handler e stores that answer.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.d.au;
import com.google.android.gms.internal.d.bf;
import com.google.android.gms.internal.d.m;
import com.google.android.gms.internal.d.p;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final String NAMESPACE = "configns:firebase";
    /** Status code of a fresh successful fetch. */
    private static final int SUCCESS_FRESH = -6505;
    /** Last fetch status: failed. */
    private static final int FETCH_FAILED = 1;
    private static FirebaseRemoteConfig instance;

    /** Guards b, c and the active and default values. */
    public final ReentrantReadWriteLock e = new ReentrantReadWriteLock();
    /** Fetched values, not yet active until activateFetched(). */
    public p b;
    public final Metadata c = new Metadata();
    public final Context d;
    private p active;
    private final Map<String, Map<String, String>> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.d = context;
        // Defaults applied under one install of the app stay valid until it is updated.
        try {
            c.b = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            c.b = 0;
        }
    }

    /** One per process, on the FirebaseApp's context. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** The namespace's defaults become these values (as strings). */
    public void setDefaults(Map<String, Object> values, String namespace) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // String.valueOf turns a byte[] default into array identity text here, while the
            // library reads byte[] defaults as UTF-8 text.
            strings.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        e.writeLock().lock();
        try {
            defaults.put(namespace, strings);
            c();
        } finally {
            e.writeLock().unlock();
        }
    }

    /** Makes the fetched values active; false if there were none new. */
    public boolean activateFetched() {
        e.writeLock().lock();
        try {
            if (b == null || b.a()) {
                return false;
            }
            active = b;
            b.markActivated();
            c();
            return true;
        } finally {
            e.writeLock().unlock();
        }
    }

    /** fetch: asks the backend and hands its answer to e, which stores it and completes the task. */
    public Task<Void> a(bf request) {
        // The request is ignored and the answer is always a fresh success, so no fetch here is
        // ever throttled or served from cache, unlike the library, which can fail with
        // FirebaseRemoteConfigFetchThrottledException.
        TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
        au answer = new au(new Status(SUCCESS_FRESH, null), 0L, Collections.emptyMap());
        new e(this, completion).onResult(answer);
        return completion.getTask();
    }

    /** Fetch failure: records it and fails the task. status may be null. */
    void a(TaskCompletionSource completion, Status status) {
        String reason = status == null ? "no status" : "status " + status.g;
        Log.w(TAG, "Fetch failed: " + reason);
        e.writeLock().lock();
        try {
            c.a = FETCH_FAILED;
            completion.setException(new Exception("Remote config fetch failed: " + reason));
            c();
        } finally {
            e.writeLock().unlock();
        }
    }

    /**
     * Called after each change to the stored state. The real library writes the state to disk
     * here; this stand-in keeps it in memory for the life of the process, so there is nothing
     * to write.
     */
    void c() {
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        e.readLock().lock();
        try {
            String value = active == null ? null : find(active.values, key);
            if (value == null) {
                value = find(defaults, key);
            }
            return value == null ? "" : value;
        } finally {
            e.readLock().unlock();
        }
    }

    /** The active value, else the default, that reads as a long; else 0. */
    public long getLong(String key) {
        e.readLock().lock();
        try {
            Long value = active == null ? null : asLong(find(active.values, key));
            if (value == null) {
                value = asLong(find(defaults, key));
            }
            return value == null ? 0L : value;
        } finally {
            e.readLock().unlock();
        }
    }

    private static String find(Map<String, Map<String, String>> namespaces, String key) {
        Map<String, String> values = namespaces.get(NAMESPACE);
        return values == null ? null : values.get(key);
    }

    private static Long asLong(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * a = last fetch status (0 none yet, -1 success, 1 failure, 2 throttled), b = digest the
     * defaults are applied under (the app's last update time), c = namespace -> applied XML
     * defaults.
     */
    public static final class Metadata {
        public int a;
        public long b;
        public final Map<String, m> c = new HashMap<>();
    }
}
