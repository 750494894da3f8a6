// Stand-in for the Play billing service: answers from a set of owned products, empty (unpaid)
// unless test code adds one. Nothing in the app registers it.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BillingServiceStandIn extends IInAppBillingService.Stub {
    public final Set<String> ownedProducts = new LinkedHashSet<>();

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // 3: billing unavailable
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (String sku : ownedProducts) {
                skus.add(sku);
                data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku + "\"}");
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }
}
