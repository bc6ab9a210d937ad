// Stand-in for the in-app billing helper (IabHelper and its types), which talks to the Play billing service.
package com.gun0912.library.billing.util;

/**
 * Stand-in: an owned item, known by its SKU.
 */
public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
