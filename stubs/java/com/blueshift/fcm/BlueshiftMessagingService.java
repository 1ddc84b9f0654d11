// Stand-in for the Blueshift SDK's push service (vendor package com.blueshift, not served): a
// received push is shown as a notification (its content_title and content_text) whose tap starts
// the app's activity for the SDK's open-app action (<package>.ACTION_OPEN_APP) with the push's
// data as extras, its deep_link_url among them.
package com.blueshift.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.blueshift.Blueshift;
import com.blueshift.model.Configuration;
import java.util.Map;

public class BlueshiftMessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(RemoteMessage message) {
    Map<String, String> data = message.getData();
    Configuration config = Blueshift.getInstance(this).getConfiguration();
    String channelId = config != null && config.getDefaultNotificationChannelId() != null
        ? config.getDefaultNotificationChannelId() : "Default_Channel";
    NotificationManager manager = getSystemService(NotificationManager.class);
    if (Build.VERSION.SDK_INT >= 26) {
      String channelName = config != null && config.getDefaultNotificationChannelName() != null
          ? config.getDefaultNotificationChannelName() : "General";
      manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
    }

    Intent open = new Intent(getPackageName() + ".ACTION_OPEN_APP").setPackage(getPackageName());
    for (Map.Entry<String, String> entry : data.entrySet()) {
      open.putExtra(entry.getKey(), entry.getValue());
    }
    int id = String.valueOf(data.get("message_uuid")).hashCode();
    PendingIntent tap = PendingIntent.getActivity(this, id, open,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    int icon = config != null && config.getSmallIconResId() != 0 ? config.getSmallIconResId() : getApplicationInfo().icon;
    manager.notify(id, new NotificationCompat.Builder(this, channelId)
        .setSmallIcon(icon)
        .setContentTitle(data.get("content_title"))
        .setContentText(data.get("content_text"))
        .setContentIntent(tap)
        .setAutoCancel(true)
        .build());
  }
}
