/*
 * Checks the ad banner against the billing inventory. A BillingServiceStandIn is registered so
 * that binding to the billing intent reaches it. The activity is then started, and the test waits
 * for the inventory result before it reads the banner's visibility. Without remove_ads owned the
 * banner becomes visible; with it the banner stays gone.
 */
package com.k560.luciddreaminducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;

import com.android.vending.billing.BillingServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The banner with the billing service answering; StartTest covers a device with none.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private static int bannerAfterInventory(BillingServiceStandIn service) throws InterruptedException {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        // The package manager shadow must resolve the intent and the application shadow must map
        // it to the given binder; otherwise bindService finds no service and setup never finishes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "BillingService"), service);

        MainDrawerActivity activity = App.start();
        View banner = activity.findViewById(R.id.adView_banner);
        // The banner is hidden until the inventory has been read.
        assertEquals(View.GONE, banner.getVisibility());
        // Setup has already finished when start returns, so only the inventory query is left to
        // wait for.
        assertTrue(MainDrawerActivity.getBillingHelper(activity).setupDone);
        // The inventory is queried a second later, on a thread of its own.
        App.waitSeconds(1);
        // The query runs on a real background thread that the looper clock does not control, so
        // the test polls for up to 500 × 10 ms, about five seconds. Each round idles the main
        // looper so the handler post carrying the result can run, and the first log line under the
        // activity's tag ends the loop.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("MainDrawerActivity").isEmpty(); i++) {
            Thread.sleep(10);
            App.idle();
        }
        // Exactly one log line under that tag means the result was handled once.
        assertEquals(1, ShadowLog.getLogsForTag("MainDrawerActivity").size());
        return banner.getVisibility();
    }

    @Test
    public void bannerShowsWhenRemoveAdsIsNotOwned() throws InterruptedException {
        assertEquals(View.VISIBLE, bannerAfterInventory(new BillingServiceStandIn()));
    }

    @Test
    public void bannerStaysHiddenWhenRemoveAdsIsOwned() throws InterruptedException {
        BillingServiceStandIn paid = new BillingServiceStandIn();
        // remove_ads is the product id whose ownership keeps the banner hidden.
        paid.ownedProducts.add("remove_ads");
        assertEquals(View.GONE, bannerAfterInventory(paid));
    }
}
