package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.CommonUtils;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.UserPreferences;

/**
 * Base of the app's screens: each one shows in the language the user stored. The private methods
 * below are implemented in native code through JNI.
 */
public class FutureappsActivity extends AppCompatActivity {
    private native String p(int[] beep);
    private native String q(int[] beep);
    private native String r(int[] beep);
    private native void init();
    private native void setLastScanned();

    /**
     * Closes the screen.
     */
    public void exitScreen() {
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CommonUtils.setLocale(UserPreferences.getLocale(base), base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
