/*
 * Shows the usage guide by loading a fixed web page into the layout's WebView; back presses use
 * the default behavior.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebView;

public class HowToUSeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);

        setTitle("How to use app");
        WebView wv = (WebView) findViewById(R.id.howtouse);
        wv.loadUrl("http://apps.example/hcd-how-to-use");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
