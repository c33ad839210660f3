package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All of these methods, including the lifecycle overrides, are implemented in native code through
 * JNI.
 */
public class FutureappsActivity extends AppCompatActivity {
    private native String p(int[] beep);
    private native String q(int[] beep);
    private native String r(int[] beep);
    private native void init();
    private native void setLastScanned();
    public native void exitScreen();
    @Override
    protected native void attachBaseContext(Context base);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
