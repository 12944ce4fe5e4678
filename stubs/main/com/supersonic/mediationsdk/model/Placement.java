// Stand-in for the rewarded-video ad network's placement.
package com.supersonic.mediationsdk.model;

public class Placement {
	String mPlacementName;

	public Placement(String placementName) {
		mPlacementName = placementName;
	}

	public String getPlacementName() {
		return mPlacementName;
	}
}
