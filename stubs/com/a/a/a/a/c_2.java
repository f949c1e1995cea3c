// Stand-in for the in-app billing library's BillingProcessor, under the short name the app calls.
// Plain stand-in: no billing service and no network. It answers "not purchased" unless a test's own
// call to setPurchasedForTest has set a purchase.
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class c_2 {
    /** Products bought through setPurchasedForTest; only tests write it. */
    private static final Set<String> TEST_PURCHASES = new CopyOnWriteArraySet<>();

    private final b_2 handler;
    private boolean released;

    /** Billing handler. */
    public interface b_2 {
        /** A product was purchased. */
        void a();

        /** Billing is initialized. */
        void b();
    }

    public c_2(Context context, String licenseKey, b_2 handler) {
        this.handler = handler;
        // Initialization completes once, later on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) {
                handler.b();
            }
        });
    }

    /** For tests only: from now on productId counts as purchased. Main code must not call it. */
    public static void setPurchasedForTest(String productId) {
        TEST_PURCHASES.add(productId);
    }

    /** For tests only: forgets every purchase set by setPurchasedForTest. */
    public static void clearPurchasesForTest() {
        TEST_PURCHASES.clear();
    }

    /** Whether billing is available. */
    public boolean d() {
        return true;
    }

    /** purchase: completes only for a product a test has set as purchased. */
    public boolean a(Activity activity, String productId) {
        if (!TEST_PURCHASES.contains(productId)) {
            return false;
        }
        // The handler's a() runs before this call returns and no purchase screen is shown; in the
        // library the outcome arrives later, through the activity result.
        handler.a();
        return true;
    }

    /** handleActivityResult: the stand-in starts no purchase screen, so no result is its own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** release */
    public void c() {
        released = true;
    }

    /** isPurchased */
    public boolean a(String productId) {
        return TEST_PURCHASES.contains(productId);
    }
}
