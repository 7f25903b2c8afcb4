// Stand-in for Play Billing (com.android.billingclient.api, not served here): see BillingClient.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, type, title, description, price, subscriptionPeriod;

    /**
     * Play Billing builds SkuDetails from one JSON string; this stub takes each field directly.
     */
    public SkuDetails(String sku, String type, String title, String description, String price, String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.description = description;
        this.price = price;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() { return sku; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getPrice() { return price; }
    public String getSubscriptionPeriod() { return subscriptionPeriod; }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " (" + type + ") " + title + ", " + price + " " + subscriptionPeriod;
    }
}
