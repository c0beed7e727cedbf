// Stand-in for a Play billing purchase (shortened name h): its SKU and purchase token.
package com.android.billingclient.api;

import java.util.List;

public class h {
    private final String sku;
    final String purchaseToken;

    h(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String c() {
        return sku;
    }

    // A purchases result: response code and purchases.
    public static class a {
        private final int responseCode;
        private final List<h> purchases;

        a(int responseCode, List<h> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int a() {
            return responseCode;
        }

        public List<h> b() {
            return purchases;
        }
    }
}
