// Plain stand-in for the Play billing client (shortened name b); the real service can't be had here.
// It ANSWERS UNPAID: every purchase flow ends as cancelled with no purchases. Only a test's own call
// of recordTestPurchase records a purchase; nothing else (no key, setting, date or property) does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class b {
    private static b lastBuilt;

    private final j purchasesListener;
    private final List<h> purchases = new ArrayList<>();

    private b(j purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static a a(Context context) {
        return new a();
    }

    public void a(d stateListener) {
        stateListener.a(0);
    }

    public h.a b(String skuType) {
        return new h.a(0, new ArrayList<>(purchases));
    }

    public void a(Activity activity, e params) {
        // Ignores the activity and params and reports code 1 with null purchases on the caller's
        // thread, while the real client first shows the Play purchase screen.
        purchasesListener.a(1, null);
    }

    public void a(String purchaseToken, f consumeListener) {
        Iterator<h> it = purchases.iterator();
        while (it.hasNext()) {
            if (it.next().purchaseToken.equals(purchaseToken)) {
                it.remove();
            }
        }
        consumeListener.a(0, purchaseToken);
    }

    // For tests alone: records a purchase on the client most recently built and reports it as OK.
    public static void recordTestPurchase(String sku, String purchaseToken) {
        h purchase = new h(sku, purchaseToken);
        lastBuilt.purchases.add(purchase);
        lastBuilt.purchasesListener.a(0, Collections.singletonList(purchase));
    }

    // Builder for the client.
    public static class a {
        private j purchasesListener;

        public a a(j purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        public b a() {
            lastBuilt = new b(purchasesListener);
            return lastBuilt;
        }
    }
}
