// Stand-in for the Play billing flow params (shortened name e): SKU and SKU type.
package com.android.billingclient.api;

public class e {
    private String sku;
    private String skuType;

    private e() {
    }

    public static a h() {
        return new a();
    }

    // Builder for the billing flow params.
    public static class a {
        private final e params = new e();

        public a a(String sku) {
            params.sku = sku;
            return this;
        }

        public a b(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public e a() {
            return params;
        }
    }
}
