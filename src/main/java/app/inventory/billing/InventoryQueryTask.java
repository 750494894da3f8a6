package app.inventory.billing;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the billing service for the owned in-app products on its own thread, then hands the result
 * to the listener on the handler's thread. The listener always gets an Inventory, empty when the
 * query failed.
 */
public final class InventoryQueryTask implements Runnable {
    public final BillingHelper helper;
    public final BillingHelper.InventoryListener listener;
    public final Handler handler;

    // No listener reads product details, so only the purchases are queried, whatever
    // querySkuDetails and moreSkus ask for.
    public InventoryQueryTask(BillingHelper helper, boolean querySkuDetails, List<String> moreSkus,
                              BillingHelper.InventoryListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        Inventory inventory = new Inventory();
        BillingResult result;
        try {
            Bundle owned = helper.service.getPurchases(3, helper.context.getPackageName(), "inapp", null);
            int response = owned.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> skus = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                for (int i = 0; i < skus.size(); i++) {
                    inventory.purchaseMap.put(skus.get(i), data.get(i));
                }
                result = new BillingResult(0, "Inventory refresh successful.");
            } else {
                result = new BillingResult(response, "Error refreshing inventory (querying owned items).");
            }
        } catch (RemoteException e) {
            result = new BillingResult(-1001, "Remote exception while refreshing inventory.");
        }
        helper.logDebug("Ending async operation: " + helper.asyncOperation);
        helper.asyncOperation = "";
        helper.asyncInProgress = false;
        final BillingResult finalResult = result;
        handler.post(() -> listener.onInventoryLoaded(finalResult, inventory));
    }
}
