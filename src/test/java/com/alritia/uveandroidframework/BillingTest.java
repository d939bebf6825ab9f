/*
 * Checks billing against the test billing client, whose catalogue and owned lists Host fills. A
 * purchase that is started but not bought sends only start and finish events, with no toast. An
 * owned, unacknowledged unlock makes the game paid on resume and gets acknowledged. The setup
 * listener's results decide what the engine hears and which toasts show.
 */
package com.alritia.uveandroidframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The product reported, the purchase flow, owned purchases and the connection's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void cancelledPurchaseLeavesTheGameUnpaid() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        // Clears what launch printed, so only the purchase's lines are compared.
        Host.engineSaid();

        activity.gameView.renderer.c2java_unlockFull();
        Host.idleMain(0);
        Host.glIdle(activity);

        assertEquals("IAPstartedPurchase\nIAPfinishedPurchase\n", Host.engineSaid());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void ownedUnlockMakesTheGamePaidOnResume() throws InterruptedException {
        ActivityController<UveAndroidFramework> controller = Host.launch();
        UveAndroidFramework activity = controller.get();
        Purchase unlock = new Purchase("seunlock", Purchase.PurchaseState.PURCHASED);
        BillingClient.owned.add(unlock);
        Host.engineSaid();

        // Resuming queries purchases again; the idles run the main-thread work and then the queued
        // makePaid.
        controller.pause().resume();
        Host.idleMain(0);
        Host.glIdle(activity);

        assertTrue(Host.engineSaid().endsWith("makePaid\n"));
        assertTrue(unlock.isAcknowledged());
    }

    @Test
    public void setupAnswersAndDebugToasts() throws InterruptedException {
        UveAndroidFramework activity = Host.launch().get();
        BillingSetupListener setup = new BillingSetupListener(activity.billingManager);
        // Launch has already connected with nothing owned, so the engine heard makeUnpaid, then
        // the listed product's price and title.
        assertTrue(Host.engineSaid().contains("makeUnpaid\nreportIAPData $1.99 Full game\n"));

        // Setup result 3 sends the engine nothing.
        setup.onBillingSetupFinished(new BillingResult(3));
        Host.idleMain(0);
        Host.glIdle(activity);
        assertEquals("", Host.engineSaid());

        setup.onBillingServiceDisconnected();
        Host.idleMain(0);
        assertEquals("Google Play billing is not available. Please restart the app.", ShadowToast.getTextOfLatestToast());

        // Waits up to about 5 s for the "debug" config; once activated, its values make a
        // successful setup show two numbered toasts.
        activity.remoteConfig = new RemoteConfig(activity, "debug");
        for (int i = 0; i < 500 && !activity.remoteConfig.configFetched; i++)
            Thread.sleep(10);
        activity.remoteConfig.activate();
        setup.onBillingSetupFinished(new BillingResult(0));
        Host.idleMain(0);
        assertTrue(ShadowToast.showedToast("1. response code 0"));
        assertTrue(ShadowToast.showedToast("2. response code 0"));
    }
}
