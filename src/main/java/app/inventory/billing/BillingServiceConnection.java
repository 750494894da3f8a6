/*
 * Finishes billing setup once the billing service binds. It wraps the binder as the service
 * interface and stores it on the shared BillingHelper. It then asks whether in-app billing at API
 * version 3 is supported for this package and reports one BillingResult to the listener. Only a
 * zero answer marks the helper as set up; a nonzero code or a RemoteException leaves setupDone
 * false.
 */
package app.inventory.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Connection to the billing service: once bound, checks that in-app billing is supported and
 * reports the setup's result.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingHelper helper;
    public final BillingHelper.OnIabSetupFinishedListener listener;

    public BillingServiceConnection(BillingHelper helper, BillingHelper.OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        helper.logDebug("Billing service connected.");
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        try {
            // 3 is the billing API version asked for, and any nonzero code is passed on unchanged
            // as the result's response code.
            int response = helper.service.isBillingSupported(3, helper.context.getPackageName(), "inapp");
            if (response != 0) {
                listener.onIabSetupFinished(new BillingResult(response, "Billing v3 is not supported."));
                return;
            }
        } catch (RemoteException e) {
            // -1001 is the code this package gives a RemoteException; InventoryQueryTask uses the
            // same value.
            listener.onIabSetupFinished(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        // Set before the listener runs, so a listener that goes on to call checkSetupDone passes
        // it.
        helper.setupDone = true;
        listener.onIabSetupFinished(new BillingResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the interface is dropped here; setupDone is left as it was.
        helper.service = null;
    }
}
