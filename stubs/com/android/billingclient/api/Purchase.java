// Stand-in for Play Billing (com.android.billingclient.api, not served here): see BillingClient.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    final String type;
    private final String sku;

    public Purchase(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public List<String> getSkus() { return Collections.singletonList(sku); }
    /**
     * Both fixed here; Play Billing reads state and acknowledgement from JSON.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }
    public boolean isAcknowledged() { return true; }
    public String getPurchaseToken() { return type + ":" + sku; }
}
