/*
 * Runs the game bridge once under Robolectric and prints what it sees: starter-pack values,
 * prices, a purchase, a restore, a rewarded video, a notification fired by its alarm and then
 * cleared, and the native callbacks. GameTest reuses launch.
 */
package bubble.jupiter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

// The host's part: lists products in the stand-in store, starts the game, plays its side once.
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	// Starts the game and waits for the store's prices.
	static CarnivalActivity launch() throws InterruptedException {
		// The callback record is static, so it is emptied before each launch.
		NativeSide.calls.clear();
		// Only an earlier launch sets _activity, so any prices left are stale; clearing them makes
		// the wait below see this launch's prices.
		if (CarnivalActivity._activity != null)
			InAppPurchases.skuPrices = null;
		CarnivalActivity activity = Robolectric.buildActivity(CarnivalActivity.class).setup().get();
		// Runs main-looper tasks queued during setup, among them the billing-service connection.
		shadowOf(Looper.getMainLooper()).idle();
		// Polls at most 500 times with 10 ms sleeps, about 5 s, until skuPrices holds as many
		// entries as the store lists; on timeout it returns anyway.
		for (int i = 0; i < 500 && (InAppPurchases.skuPrices == null
				|| InAppPurchases.skuPrices.size() < IInAppBillingService.Stub.listing.size()); i++)
			Thread.sleep(10);
		return activity;
	}

	@Test
	public void play() throws Exception {
		String[] products = { "jupiter9coins", "jupiter30coins", "jupiter95coins", "jupiter200coins", "jupiter630coins",
				"jupiterstarterpack" };
		for (int i = 0; i < products.length; i++)
			IInAppBillingService.Stub.list(products[i], (i + 1) * 990000, "USD");
		CarnivalActivity activity = launch();

		System.out.println("starter pack: " + InAppPurchases.GetStPackCoinsAmount() + " coins, "
				+ InAppPurchases.GetStPackPercentage() + "% off, timing " + InAppPurchases.GetStPackTiming());
		for (int item : new int[] { 9, 10, 11, 12, 13, 17 })
			System.out.println("GetLocalePrice(" + item + ") = " + InAppPurchases.GetLocalePrice(item));
		InAppPurchases.Buy(10);
		InAppPurchases.RestorePurchases();
		System.out.println("canShow() = " + VideoAds.canShow());
		VideoAds.Show("DefaultRewardedVideo");

		Notifications.ScheduleNotification(60, "Jupiter", "Your lives are full!");
		// Fires the alarm's PendingIntent at once instead of waiting for it; the idle below runs
		// what it sends.
		shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowNotificationManager posted = shadowOf(activity.getSystemService(NotificationManager.class));
		for (Notification notification : posted.getAllNotifications())
			System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / "
					+ notification.extras.getString(Notification.EXTRA_TEXT));
		Notifications.ClearAllNotifications();
		System.out.println("after ClearAllNotifications(): " + posted.size() + " notifications");

		for (String call : NativeSide.calls)
			System.out.println("native side: " + call);
	}
}
