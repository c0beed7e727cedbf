// Stand-in for the Play billing service's consume listener (shortened name f).
package com.android.billingclient.api;

public interface f {
    void a(int responseCode, String purchaseToken);
}
