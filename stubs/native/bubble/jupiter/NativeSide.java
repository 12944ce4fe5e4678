// Stand-in for the game's native side: Robolectric shadows that record each callback, in order.
package bubble.jupiter;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeSide {
	public static final ArrayList<String> calls = new ArrayList<String>();

	@Implements(InAppPurchases.class)
	public static class Purchases {
		@Implementation
		protected static void callBackPurchaseSuccess(int prod, int status) {
			calls.add("callBackPurchaseSuccess(" + prod + ", " + status + ")");
		}

		@Implementation
		protected static void callBackPurchaseFailed() {
			calls.add("callBackPurchaseFailed()");
		}
	}

	@Implements(VideoAds.class)
	public static class Videos {
		@Implementation
		protected static void callBackVideoFinished(String zone, boolean isSkiped) {
			calls.add("callBackVideoFinished(" + zone + ", " + isSkiped + ")");
		}
	}
}
