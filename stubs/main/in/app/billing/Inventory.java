// Stand-in for the billing client's inventory: it owns nothing.
package in.app.billing;

public class Inventory {
	public Purchase getPurchase(String sku) {
		return null;
	}
}
