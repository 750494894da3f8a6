/*
 * Runs a background inventory refresh for the main drawer activity through its billing helper. The
 * helper's asyncInProgress flag and asyncOperation name serve as a shared guard, so at most one
 * async billing operation starts from here at a time. When the query finishes, the listener tells
 * the activity the inventory was queried and turns the ad banner on unless the "remove_ads"
 * purchase is present.
 */
package app.inventory;

import android.os.Handler;

import com.k560.luciddreaminducer.MainDrawerActivity;

import app.inventory.billing.BillingHelper;
import app.inventory.billing.BillingResult;
import app.inventory.billing.Inventory;
import app.inventory.billing.InventoryQueryTask;

public final class InventoryRefresher implements Runnable {
    public final MainDrawerActivity activity;

    @Override
    public final void run() {
        // No helper means nothing happens.
        if (MainDrawerActivity.getBillingHelper(this.activity) != null) {
            final BillingHelper helper = MainDrawerActivity.getBillingHelper(this.activity);
            // A refresh requested while another operation runs is dropped, not queued.
            if (!helper.asyncInProgress) {
                final BillingHelper.InventoryListener listener = new BillingHelper.InventoryListener() {

                    // Enables ads unless the "remove_ads" purchase is owned
                    @Override
                    public final void onInventoryLoaded(BillingResult result, Inventory inventory) {
                        MainDrawerActivity.onInventoryQueried();
                        if (!inventory.purchaseMap.containsKey("remove_ads")) {
                            MainDrawerActivity.setAdBannerVisible(InventoryRefresher.this.activity, true);
                        }
                    }
                };
                // A Handler built with no arguments binds to the calling thread's Looper, so run
                // must be called on a thread that has one.
                final Handler handler = new Handler();
                helper.checkNotDisposed();
                helper.checkSetupDone("queryInventory");
                if (!helper.asyncInProgress) {
                    // The name and flag are set before the thread starts, so a second run in the
                    // meantime sees the flag and does nothing.
                    helper.asyncOperation = "refresh inventory";
                    helper.asyncInProgress = true;
                    helper.logDebug("Starting async operation: refresh inventory");
                    new Thread(new InventoryQueryTask(helper, true, null, listener, handler)).start();
                    return;
                }
                // This is reached only if the flag became set after the outer check.
                StringBuilder message = new StringBuilder("Can't start async operation (")
                        .append("refresh inventory")
                        .append(") because another async operation(");
                message.append(helper.asyncOperation);
                message.append(") is in progress.");
                throw new IllegalStateException(message.toString());
            }
        }
    }

    public InventoryRefresher(MainDrawerActivity activity) {
        this.activity = activity;
    }
}
