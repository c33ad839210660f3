/*
 * Wraps a Firebase Analytics instance taken from an activity and sends two kinds of events:
 * handled errors and magnetic sensor results. Both are logged as the standard select-content
 * event. They are told apart by item id "0" or "1" and by item name, and the detail travels in the
 * content-type parameter. Each method catches any exception thrown while building or sending the
 * event, so callers need no error handling.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This class uses Firebase to collect analytics for the app usage.
 */
public class Analytics {
    private FirebaseAnalytics mFirebaseAnalytics;

    public Analytics(AppCompatActivity activity){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void logErrors(String activity, String message){
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "0");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Handled Error");
            // The activity and the message are joined with a hyphen, so "Home" and "timeout" are
            // logged as "Home-timeout".
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, activity+"-"+message);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        }catch(Exception e){

        }
    }

    public void magneticSensor(String detectedOrNotDetected){
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Magnetic Sensor");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, detectedOrNotDetected);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        }catch(Exception e){

        }
    }

}
