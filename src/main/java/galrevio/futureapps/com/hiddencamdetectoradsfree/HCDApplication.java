/*
 * When the class loads, loads the native library yrf and calls gho.z; then, at application start,
 * reapplies the stored theme preference and initializes Firebase.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.app.Application;

import bin.ghost.gho;

import com.google.firebase.FirebaseApp;

import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.UserPreferences;

public class HCDApplication extends Application {

    static {
        System.loadLibrary("yrf");
        gho.z(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UserPreferences.setThemePref(getApplicationContext(),UserPreferences.getThemePref(getApplicationContext()));
        FirebaseApp.initializeApp(getApplicationContext());
    }
}
