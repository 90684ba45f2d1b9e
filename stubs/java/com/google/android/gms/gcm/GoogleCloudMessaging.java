// Stand-in: replaces Google Cloud Messaging's GoogleCloudMessaging (not served here). register keeps
// the sender ids it is given and answers one random registration id per sender.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;
    private final Map<String, String> registrations = new HashMap<String, String>();

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("No sender id");
        }
        String key = String.join(",", senderIds);
        String id = registrations.get(key);
        if (id == null) {
            id = UUID.randomUUID().toString();
            registrations.put(key, id);
        }
        return id;
    }
}
