/*
 * Schedules a local notification to be posted after a delay, and clears the notifications already
 * shown. ScheduleNotification builds the notification right away and has AlarmManager deliver it
 * inside a broadcast to NotificationPublisher, which receives the delay as its id.
 */
package bubble.jupiter;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.SystemClock;

@SuppressLint("NewApi")
public class Notifications {

	public static void AskPermission() {

	}

	public static void ScheduleNotification(int sec, String title, String msg) {
		Notification.Builder builder = new Notification.Builder(CarnivalActivity._activity);
		
		builder.setContentTitle(title);
		builder.setContentText(msg);
		builder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);

		
		Intent resultIntent = new Intent(CarnivalActivity._activity, CarnivalActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(CarnivalActivity._activity);
		stackBuilder.addNextIntent(resultIntent);
		// Tapping the notification opens CarnivalActivity once, through a back stack built by
		// TaskStackBuilder.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
		builder.setContentIntent(resultPendingIntent);

		Notification notification = builder.build();

		Intent notificationIntent = new Intent(CarnivalActivity._activity, NotificationPublisher.class);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, sec);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
		// The delay also serves as the request code, so a second call with the same sec reuses
		// this PendingIntent and replaces the earlier alarm and its extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(CarnivalActivity._activity, sec, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// The 1000L keeps the product a long; sec = 3600 gives an alarm one hour after now on the
		// elapsed-realtime clock, which still wakes the device.
		long futureInMillis = SystemClock.elapsedRealtime() + sec * 1000L;
		AlarmManager alarmManager = (AlarmManager) CarnivalActivity._activity.getSystemService(CarnivalActivity._activity.ALARM_SERVICE);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);

	}

	/**
	 * Cancels only notifications already posted; alarms that are still pending will still fire.
	 */
	public static void ClearAllNotifications() {
		NotificationManager notificationManager = (NotificationManager) CarnivalActivity._activity.getSystemService(CarnivalActivity._activity.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
}
