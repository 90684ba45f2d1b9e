package com.renvenia.school.airsonenglishschool;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service that the home screens and LoginPage start on every launch. It asks the
 * system to keep it running (START_STICKY); no caller binds to it or waits for a result.
 */
public class AndroidStartServiceOnBoot extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
