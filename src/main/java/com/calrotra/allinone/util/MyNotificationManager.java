/*
 * Posts and cancels status-bar notifications. The notify overloads form a chain. Each fills in
 * defaults, such as the app name as title, the current time, the notice icon or a PendingIntent
 * built from an Intent, and then delegates. The fullest overload builds the notification with
 * NotificationCompat.Builder and posts it. The system NotificationManager lives in a static field
 * set by the constructor and shared by the static cancel methods, so an instance must exist,
 * usually through getInstace, before cancel is called.
 */
package com.calrotra.allinone.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.calrotra.allinone.R;
import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.ui.LoginActivity;

import zuo.biao.library.util.Log;

/**通知栏消息工具类
 */
public class MyNotificationManager {
	private static final String TAG = "MyNotificationManager";

	/**
	 * Each constructor call reassigns this field, so all instances post through the most recently
	 * fetched manager.
	 */
	private static NotificationManager notificationManager;
	private static MyNotificationManager myNotificationManager;

	private Context context;

	public MyNotificationManager(Context context) {
		this.context = context;
		notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance, built from the
	 * application context.
	 */
	public synchronized static MyNotificationManager getInstace() {
		if (myNotificationManager == null) {
			myNotificationManager = new MyNotificationManager(AppContext.getInstance());
		}
		return myNotificationManager;
	}

	public static void cancel() {
		// Cancels id 0 with no tag.
		cancel(0);
	}

	public static void cancel(int id) {
		notificationManager.cancel(id);
	}

	public void notify(String tag, int notificationFlags, int id, NotificationCompat.Builder builder) {
		Notification notification = builder.build();
		notification.flags = notificationFlags;
		notificationManager.notify(tag, id, notification);
	}

	/**
	 * Posts a minimum-priority "running in background" notice with id 0 that opens the login
	 * screen when tapped. FLAG_NO_CLEAR stops Clear All from removing it.
	 */
	public void notify(Context context) {
		notify("LoginActivity.TAG", 0, AppContext.getInstance().getAppName(), "正在后台运行",
				PendingIntent.getActivity(context, -1, LoginActivity.createIntent(context), 16384), 0,
				null, System.currentTimeMillis(), NotificationCompat.PRIORITY_MIN, false, false, Notification.DEFAULT_ALL, Notification.FLAG_NO_CLEAR);
	}

	public void notify(String tag, int id, CharSequence contentText, Intent intent, int defaults) {
		// Defaults to request code -1 and FLAG_CANCEL_CURRENT, so a matching earlier PendingIntent
		// is cancelled and replaced.
		notify(tag, id, contentText, -1, intent, PendingIntent.FLAG_CANCEL_CURRENT, defaults);
	}

	public void notify(String tag, int id, CharSequence contentText, int requestCode, Intent intent, int flag, int defaults) {
		// Builds an alert-style notice: maximum priority, removed on tap, with flags set to
		// FLAG_AUTO_CANCEL to match.
		notify(tag, id, AppContext.getInstance().getAppName(), contentText, PendingIntent.getActivity(context, requestCode, intent, flag), 1, null, System.currentTimeMillis(), NotificationCompat.PRIORITY_MAX, true, false, defaults, Notification.FLAG_AUTO_CANCEL);
	}

	public void notify(String tag, int id, CharSequence contentText, PendingIntent intent, int reserved, CharSequence ticker, int priority, boolean autoCancel, boolean ongoing, int defaults, int notificationFlags) {
		notify(tag, id, AppContext.getInstance().getAppName(), contentText, intent, reserved, ticker, System.currentTimeMillis(), priority, autoCancel, ongoing, defaults, notificationFlags);
	}

	public void notify(String tag, int id, CharSequence contentTitle, CharSequence contentText, PendingIntent intent, int reserved, CharSequence ticker, int priority, boolean autoCancel, boolean ongoing, int defaults, int notificationFlags) {
		notify(tag, id, contentTitle, contentText, intent, reserved, ticker, System.currentTimeMillis(), priority, autoCancel, ongoing, defaults, notificationFlags);
	}

	public void notify(String tag, int id, CharSequence contentTitle, CharSequence contentText, PendingIntent intent, int reserved, CharSequence ticker, long when, int priority, boolean autoCancel, boolean ongoing, int defaults, int notificationFlags) {
		notify(tag, id, contentTitle, contentText, intent, reserved, ticker, when, priority, autoCancel, ongoing, defaults, R.mipmap.ic_notice_type, notificationFlags);
	}

	// reserved is not used when building the notification
	public void notify(String tag, int id, CharSequence contentTitle, CharSequence contentText, PendingIntent intent, int reserved, CharSequence ticker, long when, int priority, boolean autoCancel, boolean ongoing, int defaults, int iconId, int notificationFlags) {
		// context is null here only if the constructor received null. In that case the application
		// context is used instead.
		if (context == null) {
			Log.w("MyNotificationManager", "notifyUser  context == null) >> context = ZBApp.getApplication();");
			context = AppContext.getInstance();
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(contentTitle).setContentText(contentText).setContentIntent(intent).setTicker(ticker)
				.setWhen(when).setPriority(priority).setAutoCancel(autoCancel).setOngoing(ongoing).setDefaults(defaults).setSmallIcon(iconId);
		Notification notification = builder.build();
		// The flags are assigned after build, which replaces whatever setAutoCancel or setOngoing
		// set, so those settings hold only if notificationFlags repeats them. For example,
		// notify(Context) ends with exactly FLAG_NO_CLEAR.
		notification.flags = notificationFlags;
		notificationManager.notify(tag, id, notification);
	}
}
