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
import org.robolectric.RuntimeEnvironment;

// The host's part: lists the products in the stand-in store, starts the game's activity, then plays the game's side once.
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	// Starts CarnivalActivity as the program does and waits until the store's prices are loaded.
	static CarnivalActivity launch() throws InterruptedException {
		NativeSide.calls.clear();
		if (CarnivalActivity._activity != null)
			InAppPurchases.skuPrices = null;
		CarnivalActivity activity = Robolectric.buildActivity(CarnivalActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 500 && (InAppPurchases.skuPrices == null
				|| InAppPurchases.skuPrices.size() < IInAppBillingService.Stub.listing.size()); i++)
			Thread.sleep(10);
		return activity;
	}

	@Test
	public void play() throws Exception {
		String[] products = { "jupiter9coins", "jupiter30coins", "jupiter95coins", "jupiter200coins", "jupiter630coins",
				RuntimeEnvironment.getApplication().getString(R.string.starter_pack_discount_id) };
		long[] micros = { 990000, 2990000, 8990000, 17990000, 49990000, 4990000 };
		IInAppBillingService.Stub.listing.clear();
		for (int i = 0; i < products.length; i++)
			IInAppBillingService.Stub.list(products[i], micros[i], "USD");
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
		shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
		for (Notification notification : shadowOf(notificationManager).getAllNotifications())
			System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / "
					+ notification.extras.getString(Notification.EXTRA_TEXT));
		Notifications.ClearAllNotifications();
		System.out.println("notifications after ClearAllNotifications(): " + shadowOf(notificationManager).size());

		for (String call : NativeSide.calls)
			System.out.println("native side: " + call);
	}
}
