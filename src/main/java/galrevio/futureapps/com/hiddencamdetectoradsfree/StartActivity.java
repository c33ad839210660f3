/*
 * Builds the tips screen in code, with no layout file: four heading/message pairs from string
 * resources are joined into one text, placed in a scroll view, and then given the app font.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tips screen of the older version: how each detector is used, as text.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tipsTricks);

        // A single newline separates a heading from its message, and a blank line separates the
        // pairs. The last pair has no trailing break.
        String tips = getString(R.string.detectWiredCamera) + "\n" + getString(R.string.magnetometer_info_message) + "\n\n"
                + getString(R.string.detectInfraredCamera) + "\n" + getString(R.string.infrared_info_message) + "\n\n"
                + getString(R.string.detectwirelessCamera) + "\n" + getString(R.string.wireless_info_message) + "\n\n"
                + getString(R.string.lenseDetector) + "\n" + getString(R.string.lensDetector_info_message);
        TextView text = new TextView(this);
        text.setText(tips);
        // setPadding takes pixels, not dp, so the visible margin shrinks on denser screens.
        text.setPadding(32, 32, 32, 32);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
        // This must run after setContentView has the tree in place. The scroll view is a
        // ViewGroup, so only the TextView inside it receives the font.
        CustomFont.overrideFonts(this, scroll);
    }
}
