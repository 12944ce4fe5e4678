// Stand-in for the in-app billing client: it answers unpaid (a listed product is cancelled by the user) and checks no key.
package in.app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.IInAppBillingService;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) {
		// Answers at once without starting a purchase screen; the real helper launches Play's flow
		// and reports from handleActivityResult.
		listener.onIabPurchaseFinished(new IabResult(IInAppBillingService.Stub.listing.containsKey(sku) ? -1005 : 4), null);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0), new Inventory());
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
	}
}
