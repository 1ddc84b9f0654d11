// Stand-in for Urban Airship's AirshipReceiver (urbanairship-core <= 12.x, not served): a
// BroadcastReceiver that turns a "push opened" broadcast into onNotificationOpened; when that
// returns false (the open is not handled), it launches the app's launcher screen, as the SDK does.
// There is no push service here, so it only runs when something sends that broadcast.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.urbanairship.push.PushMessage;

public class AirshipReceiver extends BroadcastReceiver {
  public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
  public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
  public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null || !ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
      return;
    }
    Bundle bundle = intent.getBundleExtra(EXTRA_PUSH_MESSAGE_BUNDLE);
    NotificationInfo info = new NotificationInfo(
        new PushMessage(bundle == null ? new Bundle() : bundle),
        intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));
    if (!onNotificationOpened(context, info)) {
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      if (launch != null) {
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
      }
    }
  }

  protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
    return false;
  }

  public static class NotificationInfo {
    private final PushMessage message;
    private final int notificationId;

    public NotificationInfo(PushMessage message, int notificationId) {
      this.message = message;
      this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
      return message;
    }

    public int getNotificationId() {
      return notificationId;
    }
  }
}
