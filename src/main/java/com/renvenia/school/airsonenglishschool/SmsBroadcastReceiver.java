/*
 * Listens for incoming SMS broadcasts, rebuilds each message from its raw PDU bytes, and passes on
 * only the bodies of messages whose sender address has "OKICSE" as its second dash-separated part.
 * Matching bodies go to one listener held in a static field, so bindListener must be called before
 * a message arrives or the body is dropped.
 */
package com.renvenia.school.airsonenglishschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.renvenia.school.airsonenglishschool.api.SmsListener;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SmsBroadcastReceiver";
    /**
     * Static, so every receiver instance shares one listener, and each bindListener call replaces
     * the previous one.
     */
    private static SmsListener mListener;

    public static final String SMS_CONTENT = "sms_content";
    String[] splittedmsg,senderarray;
    String otpstr,msgstr;

    @Override
    public void onReceive(Context context, Intent intent) {
        String smsBody = "";
        Object[] smsData = (Object[]) intent.getExtras().get("pdus");

        for (int i=0;i<smsData.length;i++) {
            byte[] pduMes = (byte[]) smsData[i];

            SmsMessage smsMessage = SmsMessage.createFromPdu(pduMes);

            String sender = smsMessage.getDisplayOriginatingAddress();

            // only messages from the "XX-OKICSE" sender are passed on
            if(sender.contains("OKICSE")){
                senderarray=sender.split("-");

                // The contains check alone is not enough: "AD-OKICSE" splits into ["AD", "OKICSE"]
                // and passes, while a bare "OKICSE" gives a one-element array and is skipped.
                if(senderarray.length > 1 && senderarray[1].equals("OKICSE")){
                    smsBody = smsMessage.getMessageBody();
                    if (mListener != null) {
                        mListener.messageReceived(smsBody);
                    }
                }

            }
        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
