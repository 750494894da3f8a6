package app.inventory.billing;

import android.content.Context;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

/**
 * State of the in-app billing connection. MainDrawerActivity binds the service and
 * InventoryRefresher starts the inventory query.
 */
public final class BillingHelper {
    public final Context context;
    public boolean setupDone;
    public boolean disposed;
    public boolean asyncInProgress;
    public String asyncOperation = "";
    public boolean debugLog;
    public String debugTag = "BillingHelper";
    public BillingServiceConnection serviceConnection;
    // Set once the service is connected
    public IInAppBillingService service;

    // Purchase signatures are not checked, so the key is not kept.
    public BillingHelper(Context context, String publicKey) {
        this.context = context;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IAB helper was disposed of.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void logDebug(String message) {
        if (debugLog) {
            Log.d(debugTag, message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onInventoryLoaded(BillingResult result, Inventory inventory);
    }
}
