package bubble.jupiter;

import android.util.Log;

// No analytics service can be had here: each hit is written, with every field, as one line to the log.
public class Analytics {

	public static void ecommerceTrans(String transactionId, double revenue, String currency) {
		Log.i("Analytics", "transaction id=" + transactionId + " revenue=" + revenue + " currency=" + currency);
	}

	public static void ecommerceItem(String transactionId, String name, String category, double price, long quantity,
			String currency) {
		Log.i("Analytics", "item id=" + transactionId + " name=" + name + " category=" + category + " price=" + price
				+ " quantity=" + quantity + " currency=" + currency);
	}
}
