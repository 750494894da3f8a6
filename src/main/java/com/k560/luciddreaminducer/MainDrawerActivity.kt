/*
 * Hosts the app's navigation drawer screens and starts in-app billing when the activity is
 * created. Drawer menu, action bar and the navigation host share one NavController, and the view
 * model's LiveData events drive drawer closing and navigation to the how-it-works screen. An
 * intent extra opens the reality-tests screen on creation or on a new intent. Billing setup binds
 * to the store's billing service, and its result decides the next step: a successful result
 * schedules a delayed inventory refresh, any other result shows the ad banner.
 */
package com.k560.luciddreaminducer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import app.inventory.InventoryRefresher
import app.inventory.billing.BillingHelper
import app.inventory.billing.BillingResult
import app.inventory.billing.BillingServiceConnection
import app.inventory.ui.viewmodel.InducerViewModel

class MainDrawerActivity : AppCompatActivity() {

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Built on first access and tied to this activity instance, so a recreated activity gets a
     * fresh helper; the companion's getBillingHelper exposes the same object.
     */
    private val billingHelper: BillingHelper by lazy {
        BillingHelper(this, publicKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_drawer)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Use same NavController for Toolbar and NavigationView
        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        navigationView.setupWithNavController(navController)

        // These are destinations of the main Navigation Drawer
        // Next we will use the same config to link to ActionBar
        appBarConfiguration = AppBarConfiguration(
            navigationView.menu, findViewById<DrawerLayout>(R.id.drawerLayout)
        )

        setupActionBarWithNavController(navController, appBarConfiguration)

        val viewModel = ViewModelProvider(this)
            .get(InducerViewModel::class.java)
        viewModel.closeDrawerEvent.observe(this, Observer { isClosed ->
            if (isClosed) {
                val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
                drawerLayout.closeDrawer(GravityCompat.START)
                // LiveData redelivers its last value to new observers, for example after rotation,
                // so leaving true here would close the drawer again.
                viewModel.closeDrawerEvent.value = false
            }
        })
        viewModel.learnMoreLiveData.observe(this, Observer { learnMore ->
            if (learnMore) {
                navController.navigate(R.id.howItWorksFragment, null, null)
                // Reset for the same reason as closeDrawerEvent above.
                viewModel.learnMoreLiveData.value = false
            }
        })

        // Only a true extra navigates; a missing extra falls back to false.
        if (intent.getBooleanExtra("showRealityTestsDialog", false)) {
            navController.navigate(R.id.realityTestsFragment, null, null)
        }

        val helper: BillingHelper = billingHelper
        // Response code 0 is treated as success and schedules the refresh; every other code,
        // including the unavailable-service case below, shows the banner.
        val listener = BillingHelper.OnIabSetupFinishedListener { result ->
            if (result.responseCode == 0) {
                MainDrawerActivity.scheduleRestart(this)
            } else {
                MainDrawerActivity.setAdBannerVisible(this, true)
            }
        }

        // Start the in-app billing setup
        helper.checkNotDisposed()
        // Setup may run only once per helper; a second attempt throws instead of binding the
        // service again.
        if (helper.setupDone) {
            throw IllegalStateException("IAB helper is already set up.")
        }
        if (helper.debugLog) {
            Log.d(helper.debugTag, "Starting in-app billing setup.")
        }
        // The connection is stored on the helper before binding, so the helper can reach the same
        // connection after it is bound.
        val connection = BillingServiceConnection(helper, listener)
        helper.serviceConnection = connection
        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        serviceIntent.setPackage("com.android.vending")
        // When no installed service answers the bind intent, the listener is called immediately
        // with a failure result, so the banner appears without waiting on any connection.
        if (!helper.context.packageManager.queryIntentServices(serviceIntent, 0).isEmpty()) {
            helper.context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        } else {
            listener.onIabSetupFinished(BillingResult(3, "Billing service unavailable on device."))
        }
    }

    /**
     * Covers intents delivered to an already running instance, where onCreate does not run again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("showRealityTestsDialog", false) == true) {
            navController.navigate(R.id.realityTestsFragment, null, null)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // This is for making NavController behaves nicely with back buttons
        return navController.navigateUp(appBarConfiguration) ||
                super.onSupportNavigateUp()
    }

    companion object {
        @JvmStatic
        val publicKey: String
            get() =
                "YOUR_BASE64_ENCODED_PUBLIC_KEY"

        @JvmStatic
        val removeAdsSku = "remove_ads"

        @JvmStatic
        fun setAdBannerVisible(activity: MainDrawerActivity, visible: Boolean) {
            if (visible) {
                // The safe call skips both the banner and the ad request if the layout has no such
                // view.
                activity.findViewById<AdView>(R.id.adView_banner)?.let {
                    it.visibility = View.VISIBLE // make visible!
                    val adRequest = AdRequest.Builder().run {
                        addTestDevice("YOUR_TEST_DEVICE_ID")
                        build()
                    }
                    it.loadAd(adRequest)
                }
            } else {
                activity.findViewById<AdView>(R.id.adView_banner)?.let {
                    it.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        fun getBillingHelper(activity: MainDrawerActivity): BillingHelper = activity.billingHelper

        @JvmStatic
        fun onInventoryQueried() {
            Log.d("MainDrawerActivity", "Inventory queried.")
        }

        @JvmStatic
        fun scheduleRestart(activity: MainDrawerActivity) {
            // The no-argument Handler posts to the calling thread's looper, so the refresher runs
            // on that thread about one second later.
            Handler().postDelayed(InventoryRefresher(activity), 1000);
        }
    }
}
