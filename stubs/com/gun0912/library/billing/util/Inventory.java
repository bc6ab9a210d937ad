// Stand-in for the in-app billing helper (IabHelper and its types), which talks to the Play billing service.
package com.gun0912.library.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the purchases owned, by SKU. It starts empty; only addPurchase, a test's own call,
 * fills it.
 */
public class Inventory {

    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
