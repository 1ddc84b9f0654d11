// Stand-in for the Blueshift SDK's push service (vendor package com.taltavia, not served): a
// messaging service that shows no notification (no push channel in this build).
package com.taltavia.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class BlueshiftMessagingService extends FirebaseMessagingService {}
