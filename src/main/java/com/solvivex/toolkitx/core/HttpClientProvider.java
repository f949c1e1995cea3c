/*
 * Lazily builds one shared OkHttpClient with a disk cache in the app's cache directory and a
 * logging interceptor. Once built, the same client is returned whatever context later callers
 * pass.
 */
package com.solvivex.toolkitx.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * This class provides HttpClient with cache
 */
public final class HttpClientProvider {
    /**
     * 16 * 1024 * 1024 = 16,777,216 bytes, or 16 MiB, for the disk cache.
     */
    private static int cacheSize = 16 * 1024 * 1024;
    private static OkHttpClient client;

    public static OkHttpClient getClient(Context context) {
        if (client == null) {
            // A context is needed only on the first call; after that, even a null context returns
            // the existing client.
            if (context == null) throw new RuntimeException("OkHttpClient not initialized");
            if (client != null) {
                client = null;
            }
            boolean debugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // BODY logs headers and bodies in debuggable builds, and NONE logs nothing otherwise.
            HttpLoggingInterceptor.Level level = debugMode ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
            client = new OkHttpClient.Builder()
                    .cache(new Cache(context.getCacheDir(), cacheSize))
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(level))
                    .build();
        }
        return client;
    }
}
