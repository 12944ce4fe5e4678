/*
 * Hosts the game: onCreate publishes itself in the static _activity, builds the purchase and
 * video-ad helpers and binds the Play billing service. Once the binding connects, the service
 * lands in the static mService and prices are fetched on a new thread; onDestroy unbinds.
 */
package bubble.jupiter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.supersonic.mediationsdk.sdk.Supersonic;

public class CarnivalActivity extends Activity {
	public static CarnivalActivity _activity;
	public static IInAppBillingService mService;
	public Supersonic mMediationAgent;
	public InAppPurchases mInAppPurchases;
	public VideoAds mVideoAds;

	ServiceConnection mServiceConn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			// onServiceConnected runs on the main thread, so the price query is moved off it.
			new Thread(new Runnable() {
				public void run() {
					mInAppPurchases.GetAllPrices();
				}
			}).start();
		}

		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		mInAppPurchases = new InAppPurchases();
		mVideoAds = new VideoAds();

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// mInAppPurchases is created before binding because the connection callback uses it.
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(mServiceConn);
	}
}
