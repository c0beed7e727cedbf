// Stand-in for the Play billing service's purchases listener (shortened name j).
package com.android.billingclient.api;

import java.util.List;

public interface j {
    void a(int responseCode, List<h> purchases);
}
