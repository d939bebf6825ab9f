package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase flow request; as every flow here is cancelled,
 * it keeps no product.
 */
public class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails product) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
