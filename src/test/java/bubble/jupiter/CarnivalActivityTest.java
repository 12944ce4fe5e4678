package bubble.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarnivalActivityTest {

	@Test
	public void startLoadsPricesFromTheStoreAndVideoAds() throws Exception {
		IInAppBillingService.Stub.listing.clear();
		IInAppBillingService.Stub.list("jupiter9coins", 990000, "USD");
		IInAppBillingService.Stub.list("jupiter630coins", 49990000, "USD");
		GameExample.launch();
		assertEquals("$0.99", InAppPurchases.GetLocalePrice(9));
		assertEquals("$49.99", InAppPurchases.GetLocalePrice(13));
		assertEquals("", InAppPurchases.GetLocalePrice(10));
		assertTrue(VideoAds.canShow());
	}
}
