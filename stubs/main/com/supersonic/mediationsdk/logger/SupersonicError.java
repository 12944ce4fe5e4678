// Stand-in for the rewarded-video ad network's error.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
}
