// Stand-in for the Play billing service's state listener (shortened name d).
package com.android.billingclient.api;

public interface d {
    void a();

    void a(int responseCode);
}
