/*
 * Checks the game bridge under Robolectric against the stub store, which before each test lists
 * only jupiter30coins at $2.99 and jupiterstarterpack at $4.99. Purchases go through the stub
 * billing helper, which never pays, until a test builds PaidHelper. Each test checks native
 * callbacks by their order in NativeSide.calls.
 */
package bubble.jupiter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.android.vending.billing.IInAppBillingService;

import in.app.billing.IabHelper;
import in.app.billing.IabResult;
import in.app.billing.Inventory;
import in.app.billing.Purchase;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	CarnivalActivity activity;

	// A paid billing client: it owns what the store lists.
	static class PaidHelper extends IabHelper {
		String payload = "DEVELOPER_PAYLOAD_PLACEHOLDER";
		int queryResponse;
		ArrayList<String> consumed = new ArrayList<String>();

		PaidHelper() {
			super(null, null);
			// From here on every Buy and RestorePurchases goes through this helper.
			InAppPurchases.mHelper = this;
		}

		public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
				String extraData) {
			listener.onIabPurchaseFinished(new IabResult(0), new Purchase(sku, payload));
		}

		public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
			listener.onQueryInventoryFinished(new IabResult(queryResponse), new Inventory() {
				public Purchase getPurchase(String sku) {
					return IInAppBillingService.Stub.listing.containsKey(sku) ? new Purchase(sku, payload) : null;
				}
			});
		}

		public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
			consumed.add(purchase.getSku());
		}
	}

	@Before
	public void start() throws Exception {
		// The listing is static, so earlier tests' products are cleared; launch then waits until
		// both prices are loaded.
		IInAppBillingService.Stub.listing.clear();
		IInAppBillingService.Stub.list("jupiter30coins", 2990000, "USD");
		IInAppBillingService.Stub.list("jupiterstarterpack", 4990000, "USD");
		activity = GameExample.launch();
	}

	@Test
	public void startLoadsStorePricesAndVideoAds() {
		assertEquals("$2.99", InAppPurchases.GetLocalePrice(10));
		assertEquals("$4.99", InAppPurchases.GetLocalePrice(17));
		// Item 9 gets no listed price in this store, which yields the empty string.
		assertEquals("", InAppPurchases.GetLocalePrice(9));
		assertTrue(VideoAds.canShow());
	}

	@Test
	public void starterPackComesFromResources() {
		assertEquals(100, InAppPurchases.GetStPackCoinsAmount());
		assertEquals(50, InAppPurchases.GetStPackPercentage());
		assertEquals(86400, InAppPurchases.GetStPackTiming());
		assertEquals("jupiterstarterpack", InAppPurchases.items.get(17));
	}

	@Test
	public void buy() {
		// Traced by the assertions: with the stub helper, Buy(10) of a listed product gives (0, 2)
		// and Buy(99) gives (0, 1); with PaidHelper's matching payload Buy(10) gives (10, 3), one
		// consume and two Analytics lines, and a changed payload gives (0, 2) with no consume.
		InAppPurchases.Buy(10);
		InAppPurchases.Buy(99);
		PaidHelper helper = new PaidHelper();
		InAppPurchases.Buy(10);
		helper.payload = "other";
		InAppPurchases.Buy(17);
		assertEquals(asList("callBackPurchaseSuccess(0, 2)", "callBackPurchaseSuccess(0, 1)", "callBackPurchaseSuccess(10, 3)",
				"callBackPurchaseSuccess(0, 2)"), NativeSide.calls);
		assertEquals(asList("jupiter30coins"), helper.consumed);
		// 2990000 micros shows as 2.99 in the transaction line, then in the item line with
		// quantity 1.
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.endsWith("revenue=2.99 currency=USD"));
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(1).msg.endsWith("price=2.99 quantity=1 currency=USD"));
	}

	@Test
	public void restorePurchases() {
		// An empty stub inventory gives (0, 2); PaidHelper owning both listed products gives (17,
		// 4) then (10, 4) and consumes both; a query with nonzero code 6 gives (0, 1).
		InAppPurchases.RestorePurchases();
		PaidHelper helper = new PaidHelper();
		InAppPurchases.RestorePurchases();
		helper.queryResponse = 6;
		InAppPurchases.RestorePurchases();
		assertEquals(asList("callBackPurchaseSuccess(0, 2)", "callBackPurchaseSuccess(17, 4)", "callBackPurchaseSuccess(10, 4)",
				"callBackPurchaseSuccess(0, 1)"), NativeSide.calls);
		assertEquals(asList("jupiterstarterpack", "jupiter30coins"), helper.consumed);
	}

	@Test
	public void resultsReachTheGameOnTheUiThread() throws Exception {
		Thread game = new Thread(new Runnable() {
			public void run() {
				activity.mInAppPurchases.CallBackPurchaseSuccess(12, 3);
				activity.mInAppPurchases.CallBackPurchaseFailed();
				activity.mVideoAds.CallBackVideoFinished("zone", true);
			}
		});
		game.start();
		game.join();
		// Calls from the game thread record nothing until the main looper idles, so the callbacks
		// reach the native side through the UI thread.
		assertEquals(0, NativeSide.calls.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("callBackPurchaseSuccess(12, 3)", "callBackPurchaseFailed()", "callBackVideoFinished(zone, true)"),
				NativeSide.calls);
	}

	@Test
	public void showRewardsThePlacement() {
		// The stub agent plays the video to its end at once, so the zone is reported as not
		// skipped.
		VideoAds.Show("zone");
		assertEquals(asList("callBackVideoFinished(zone, false)"), NativeSide.calls);
	}

	@Test
	public void notificationIsPostedWhenItsAlarmFiresAndCleared() throws Exception {
		Notifications.ScheduleNotification(90, "Jupiter", "Come back");
		Notifications.ScheduleNotification(2592000, "", "");
		// The alarm picked up here is the 90 s one, due 90000 ms after now on the elapsed-realtime
		// clock.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(SystemClock.elapsedRealtime() + 90000, alarm.triggerAtTime);
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowNotificationManager posted = shadowOf(activity.getSystemService(NotificationManager.class));
		// The notification is posted under id 90, the same number as its delay in seconds.
		Notification notification = posted.getNotification(90);
		assertEquals("Jupiter", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		// Its content intent opens CarnivalActivity.
		assertEquals(CarnivalActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		Notifications.ClearAllNotifications();
		assertEquals(0, posted.size());
	}
}
