// Stand-in for the rewarded-video ad network's agent: once set up, a video is always there and plays at once.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public class Supersonic {
	RewardedVideoListener mListener;
	boolean mAvailable;

	public void setRewardedVideoListener(RewardedVideoListener listener) {
		mListener = listener;
	}

	public void initRewardedVideo(Activity activity, String appKey, String userId) {
		mAvailable = true;
		mListener.onRewardedVideoInitSuccess();
		mListener.onVideoAvailabilityChanged(true);
	}

	public boolean isRewardedVideoAvailable() {
		return mAvailable;
	}

	/**
	 * Fires every callback at once in this stub, where the real SDK first shows a video.
	 */
	public void showRewardedVideo(String placementName) {
		if (!mAvailable) {
			mListener.onRewardedVideoShowFail(new SupersonicError());
			return;
		}
		mListener.onRewardedVideoAdOpened();
		mListener.onVideoStart();
		mListener.onVideoEnd();
		mListener.onRewardedVideoAdRewarded(new Placement(placementName));
		mListener.onRewardedVideoAdClosed();
	}
}
