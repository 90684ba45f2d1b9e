// Stand-in: replaces Firebase Cloud Messaging's RemoteMessage (not served here). It carries the data
// map and, if given, a notification body that a host or test hands in.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data) {
        this(data, null);
    }

    /** notificationBody null means the message has no notification part. */
    public RemoteMessage(Map<String, String> data, String notificationBody) {
        this.data = data != null ? new HashMap<String, String>(data) : new HashMap<String, String>();
        this.notification = notificationBody != null ? new Notification(notificationBody) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
