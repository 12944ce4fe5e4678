/*
 * Sells and restores in-app coin products through IabHelper and reports each outcome to native
 * code through callBackPurchaseSuccess(product, status). The constructor must run first: it
 * creates the shared static mHelper, fills the item maps with FillConstDict and starts the
 * asynchronous billing setup. GetAllPrices then fills the price maps that GetLocalePrice and the
 * purchase listener read. Buy starts a purchase whose result arrives in mPurchaseFinishedListener,
 * and RestorePurchases consumes owned items. Both report status 3 for a new purchase and 4 for a
 * restored one, each with the product number.
 */
package bubble.jupiter;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ilyon.crosspromotion.CrossPromotion;

import in.app.billing.IabHelper;
import in.app.billing.IabResult;
import in.app.billing.Inventory;
import in.app.billing.Purchase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchases {
	public static IabHelper mHelper;
	/**
	 * Request code passed to launchPurchaseFlow so the helper can match the purchase result to
	 * this flow.
	 */
	private static final int RC_REQUEST = 10001; // some arbitrary number
													// greater than 0
	public static HashMap<Integer, String> items;
	/**
	 * Product number to the formatted price string from the store; stays empty until GetAllPrices
	 * succeeds.
	 */
	public static HashMap<Integer, String> prices;
	public static HashMap<String, Integer> reverseItems;

	public static boolean has_currency = false;
	public static String current_currency = "";
	/**
	 * These static fields read resources through CarnivalActivity._activity when the class is
	 * first used, so that activity must already be set by then.
	 */
	public static String starter_pack_discount_id = CarnivalActivity._activity.getResources().getString(
			R.string.starter_pack_discount_id);
	public static Integer starter_pack_coins_amount = CarnivalActivity._activity.getResources().getInteger(
			R.integer.starter_pack_coins_amount);
	public static Integer starter_pack_discount_percentage = CarnivalActivity._activity.getResources().getInteger(
			R.integer.starter_pack_discount_percentage);
	public static Integer starter_pack_timing = CarnivalActivity._activity.getResources().getInteger(
			R.integer.starter_pack_timing);

	/**
	 * SKU to the numeric price, used as the analytics value of a completed purchase.
	 */
	public static HashMap<String, Double> skuPrices;

	public InAppPurchases() {

		String base64EncodedPublicKey;
		base64EncodedPublicKey = "" + "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER";

		// Create the helper, passing it our context and the public key to verify
		// signatures with
		mHelper = new IabHelper(CarnivalActivity._activity, base64EncodedPublicKey);

		mHelper.enableDebugLogging(false);
		FillConstDict();

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			// The setup result is ignored, so a failed setup is never reported to native code.
			public void onIabSetupFinished(IabResult result) {

				if (result.isSuccess()) {

				} else {
				}
			}
		});

	}

	public static void RestorePurchases() {
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mHelper != null)
					mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
						public void onQueryInventoryFinished(IabResult result, Inventory inv) {
							if (result.isFailure()) {
								// Status 1 reports a failed restore.
								callBackPurchaseSuccess(0, 1); // restored failed
							} else {
								Boolean checkSuccess = false;
								// Checks every known SKU; each owned item with a matching payload
								// is consumed and reported with status 4 and its product number.
								for (String curr_item : items.values()) {
									Purchase owned = inv.getPurchase(curr_item);
									Boolean isFinish = (owned != null && verifyDeveloperPayload(owned));
									if (isFinish) {
										// Consuming lets the same product be bought again; a null
										// listener means the consume result is never checked.
										mHelper.consumeAsync(owned, null);
										callBackPurchaseSuccess(reverseItems.get(curr_item), 4);
										checkSuccess = true;
									}
								}
								// Status 2 is sent only when no item was restored.
								if (!checkSuccess)
									callBackPurchaseSuccess(0, 2); // restored nothing
							}
						}
					});
			}
		});
	}

	/**
	 * Accepts a purchase only if its payload equals the same literal that Buy sends.
	 */
	static boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		boolean result = payload.equals("DEVELOPER_PAYLOAD_PLACEHOLDER");
		return result;
	}

	/**
	 * item must be a key of items, from 9 to 13 or 17; the result comes back later through
	 * mPurchaseFinishedListener.
	 */
	public static void Buy(final int item) {
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				String payload = "DEVELOPER_PAYLOAD_PLACEHOLDER";
				if (mHelper != null)
					try {
						CrossPromotion.nativeOpened();
						mHelper.launchPurchaseFlow(CarnivalActivity._activity, items.get(item), RC_REQUEST,
								mPurchaseFinishedListener, payload);
					} catch (IllegalStateException ex) {
					}
			}
		});
	}

	/**
	 * Each outcome posts its native callback to the UI thread; a SKU that is not in items gets no
	 * callback at all.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {

			if (result.isFailure()) {
				CarnivalActivity._activity.runOnUiThread(new Runnable() {
					public void run() {
						// Response -1005 is reported as status 2, and any other failure as status
						// 1.
						if (result.getResponse() == -1005)
							callBackPurchaseSuccess(0, 2);
						else
							callBackPurchaseSuccess(0, 1);
					}
				});
				return;
			} else if (!verifyDeveloperPayload(purchase)) {
				CarnivalActivity._activity.runOnUiThread(new Runnable() {
					public void run() {
						callBackPurchaseSuccess(0, 2);
					}
				});
				return;
			} else if (items.containsValue(purchase.getSku())) {
				CarnivalActivity._activity.runOnUiThread(new Runnable() {
					public void run() {
						mHelper.consumeAsync(purchase, null);
						callBackPurchaseSuccess(reverseItems.get(purchase.getSku()), 3);
						// Relies on GetAllPrices having stored a price for this SKU, since the
						// Double is unboxed into a double.
						double value = skuPrices.get(purchase.getSku());
						Analytics.ecommerceTrans(purchase.getSku(), value, current_currency);
						Analytics.ecommerceItem(purchase.getSku(), purchase.getSku(), "", value, 1L,
								current_currency);
					}
				});

			}
		}
	};

	public static native void callBackPurchaseSuccess(int prod, int status);

	/**
	 * Instance wrapper that posts the native callback to the UI thread instead of calling it on
	 * the current thread.
	 */
	public void CallBackPurchaseSuccess(final int prod, final int status) {
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				callBackPurchaseSuccess(prod, status);
			}
		});
	}

	public static native void callBackPurchaseFailed();

	public void CallBackPurchaseFailed() {
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				callBackPurchaseFailed();
			}
		});
	}

	/**
	 * Runs a synchronous getSkuDetails call with billing API version 3 on
	 * CarnivalActivity.mService, so items must already be filled by the constructor. skuPrices is
	 * replaced on each call, but entries in prices are only overwritten.
	 */
	public void GetAllPrices() {

		skuPrices = new HashMap<String, Double>();
		Bundle querySkus = new Bundle();
		ArrayList<String> skuList = new ArrayList<String>();

		for (Integer i : items.keySet()) {
			skuList.add(items.get(i));
		}
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

		try {
			Bundle skuDetails = CarnivalActivity.mService.getSkuDetails(3, CarnivalActivity._activity.getPackageName(),
					"inapp", querySkus);
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				// A detail entry that fails JSON parsing is skipped and the rest are still
				// processed.
				for (String thisResponse : responseList) {
					JSONObject object;
					try {
						object = new JSONObject(thisResponse);
						String productId = object.getString("productId");
						String price = object.getString("price");
						Log.d("price " + price + " productId " + productId, "priceCheck");
						prices.put(reverseItems.get(productId), price);

						// The price in micros is divided by one million, so 1990000 becomes 1.99.
						double price_d = Long.parseLong(object.getString("price_amount_micros")) / 1000000.0;

						skuPrices.put(productId, price_d);

						// The currency code comes from the first parsed entry only and is kept for
						// every later call.
						if (!has_currency) {
							current_currency = object.getString("price_currency_code");
							has_currency = true;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty string for an unknown item or before any price has been loaded.
	 */
	public static String GetLocalePrice(int item) {
		if (prices.containsKey(item))
			return prices.get(item);
		else
			return "";
	}

	/**
	 * Adding a product needs matching entries in both items and reverseItems, or restore and
	 * purchase callbacks will not find its number.
	 */
	private void FillConstDict() {
		items = new HashMap<Integer, String>();
		items.put(9, "jupiter9coins");
		items.put(10, "jupiter30coins");
		items.put(11, "jupiter95coins");
		items.put(12, "jupiter200coins");
		items.put(13, "jupiter630coins");
		items.put(17, starter_pack_discount_id);

		reverseItems = new HashMap<String, Integer>();
		reverseItems.put("jupiter9coins", 9);
		reverseItems.put("jupiter30coins", 10);
		reverseItems.put("jupiter95coins", 11);
		reverseItems.put("jupiter200coins", 12);
		reverseItems.put("jupiter630coins", 13);
		reverseItems.put(starter_pack_discount_id, 17);

		prices = new HashMap<Integer, String>();
	}

	public static void SetValuesFirebase() {

	}

	/**
	 * The starter-pack getters unbox the Integer values read from resources at class load.
	 */
	public static int GetStPackCoinsAmount() {
		return starter_pack_coins_amount;
	}

	public static int GetStPackPercentage() {
		return starter_pack_discount_percentage;
	}

	public static int GetStPackTiming() {
		return starter_pack_timing;
	}
}
