// Stand-in for Google Play's billing service: a store whose product listing is filled by whoever plays the store.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public interface IInAppBillingService {
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	class Stub implements IInAppBillingService {
		public static final HashMap<String, JSONObject> listing = new HashMap<String, JSONObject>();

		public static void list(String productId, long priceMicros, String currencyCode) {
			NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
			format.setCurrency(Currency.getInstance(currencyCode));
			listing.put(productId, new JSONObject(Map.of("productId", productId, "price", format.format(priceMicros / 1000000.0),
					"price_amount_micros", priceMicros, "price_currency_code", currencyCode)));
		}

		/**
		 * Ignores the binder and returns a fresh Stub, unlike the AIDL-generated asInterface,
		 * which wraps the given binder in a proxy.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			return new Stub();
		}

		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<String>();
			for (String productId : skusBundle.getStringArrayList("ITEM_ID_LIST"))
				if (listing.containsKey(productId))
					details.add(listing.get(productId).toString());
			Bundle response = new Bundle();
			response.putInt("RESPONSE_CODE", 0);
			response.putStringArrayList("DETAILS_LIST", details);
			return response;
		}
	}
}
