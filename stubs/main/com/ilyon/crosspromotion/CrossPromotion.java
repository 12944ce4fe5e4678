// Stand-in for the cross-promotion SDK, told that a native screen opens: nothing to do here.
package com.ilyon.crosspromotion;

public class CrossPromotion {
	public static void nativeOpened() {
	}
}
