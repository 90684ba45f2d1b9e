/*
 * Receives Firebase Instance ID token refreshes, fetches the current token and logs only whether
 * one was received; the token is neither stored nor sent anywhere here.
 */
package com.renvenia.school.airsonenglishschool;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {

        //Getting registered token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The token itself is not logged
        Log.d(TAG, "Refreshed token: " + (refreshedToken != null ? "received" : "none"));
    }
}
