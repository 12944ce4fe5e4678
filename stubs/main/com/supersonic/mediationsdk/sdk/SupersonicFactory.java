// Stand-in for the rewarded-video ad network's factory: it gives the one agent.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
	static final Supersonic agent = new Supersonic();

	public static Supersonic getInstance() {
		return agent;
	}
}
