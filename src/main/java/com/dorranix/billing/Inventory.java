package com.dorranix.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map skuDetails = new HashMap();
    Map purchases = new HashMap();

    Inventory() { }

    /** Returns whether there is purchase information for a given product. */
    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    /** Returns the list of all owned product IDs. */
    List getPurchasedSkus() {
        return new ArrayList(purchases.keySet());
    }

    void addSkuDetails(SkuDetails s) {
        skuDetails.put(s.getProductId(), s);
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getSku(), p);
    }
}
