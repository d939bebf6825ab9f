package com.android.billingclient.api;

/**
 * Stand-in for the billing library's acknowledge request: the purchase's token.
 */
public class AcknowledgePurchaseParams {
    final String purchaseToken;

    AcknowledgePurchaseParams(String thePurchaseToken) {
        purchaseToken = thePurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String thePurchaseToken) {
            purchaseToken = thePurchaseToken;
            return this;
        }

        /**
         * A null token passes here; the billing library's build throws instead.
         */
        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
