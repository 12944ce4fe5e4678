/*
 * Shows rewarded videos through the Supersonic mediation SDK and tells native code when a reward
 * is earned. The constructor stores the SDK instance in
 * CarnivalActivity._activity.mMediationAgent, registers this object as its listener and
 * initialises it on the UI thread. Only the reward callback forwards anything; all other listener
 * events are ignored.
 */
package bubble.jupiter;

import android.provider.Settings;

import com.ilyon.crosspromotion.CrossPromotion;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class VideoAds implements RewardedVideoListener {
	public VideoAds() {
		final String appKey = "SUPERSONIC_APP_KEY_PLACEHOLDER";

		CarnivalActivity._activity.mMediationAgent = SupersonicFactory.getInstance();
		CarnivalActivity._activity.mMediationAgent.setRewardedVideoListener(this);

		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				// The device's ANDROID_ID is used as the SDK user id.
				String userId = Settings.Secure.getString(CarnivalActivity._activity.getApplicationContext()
						.getContentResolver(), Settings.Secure.ANDROID_ID);
				CarnivalActivity._activity.mMediationAgent.initRewardedVideo(CarnivalActivity._activity, appKey, userId);
			}
		});

	}

	/**
	 * Needs the constructor to have set mMediationAgent first.
	 */
	public static boolean canShow() {
		return CarnivalActivity._activity.mMediationAgent.isRewardedVideoAvailable();
	}

	/**
	 * Calls CrossPromotion.nativeOpened before asking the SDK to play the video for the given
	 * placement name.
	 */
	public static void Show(String zone) {

		CrossPromotion.nativeOpened();

		CarnivalActivity._activity.mMediationAgent.showRewardedVideo(zone);

	}

	public static void Hide() {

	}


	public static native void callBackVideoFinished(String zone, boolean isSkiped);

	/**
	 * Posts the native callback to the UI thread, unlike onRewardedVideoAdRewarded, which calls it
	 * directly.
	 */
	public void CallBackVideoFinished(final String zone, final boolean isSkiped) {
		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				callBackVideoFinished(zone, isSkiped);
			}
		});
	}

	
	
	@Override
	public void onRewardedVideoAdClosed() {

		
	}

	@Override
	public void onRewardedVideoAdOpened() {

	
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		// Always reports isSkiped as false, since a skipped or failed video produces no callback
		// here.
		callBackVideoFinished(placement.getPlacementName(), false);
	
	}

	@Override
	public void onRewardedVideoInitFail(SupersonicError error) {
		
	}

	@Override
	public void onRewardedVideoInitSuccess() {
		
		
	}

	@Override
	public void onRewardedVideoShowFail(SupersonicError error) {
	
		
	}

	@Override
	public void onVideoAvailabilityChanged(boolean available) {
	

	}

	@Override
	public void onVideoEnd() {

	
	}

	@Override
	public void onVideoStart() {

	
	}

}
