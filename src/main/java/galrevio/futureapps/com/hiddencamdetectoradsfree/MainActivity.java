/*
 * Acts as a launch screen that sends the user to the app's other screens. Each of the four buttons
 * logs a Firebase Analytics event named checkout_complete, with an item_purchased label naming the
 * chosen feature and a quantity of 1, and then starts the matching activity. A text link logs the
 * same kind of event and opens a web page in a browser. The options menu is shared with other
 * screens through Menu.menuAction.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before any listener is attached, so every click handler below can rely
     * on it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
        AppRater.app_launched(this);
        CustomFont.overrideFonts(this, parent);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        TextView futureapps = (TextView) findViewById(R.id.futureapps);
        futureapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log call and the browser launch are both inside the try, so a failure in
                // either is ignored quietly.
                try{
                    Bundle bundle = new Bundle();
                    bundle.putString("item_purchased", "home page visit");
                    bundle.putInt("item_quantity", 1);
                    mFirebaseAnalytics.logEvent("checkout_complete", bundle);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example"));
                    startActivity(browserIntent);
                }catch(Exception e){

                }
            }
        });
        setTitle("Hidden Camera Detector Gold");
        // By their targets below, rm opens the magnetometer scan, ic the infrared scan, tt the
        // tips screen and as the advanced scan.
        Button rm = (Button)findViewById(R.id.rm);
        Button ic = (Button)findViewById(R.id.ic);
        Button tt = (Button)findViewById(R.id.tt);
        Button as = (Button)findViewById(R.id.as);
        rm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // All buttons share one event name; only the item_purchased label tells them apart
                // in analytics.
                Bundle bundle = new Bundle();
                bundle.putString("item_purchased", "Magnetomter scan");
                bundle.putInt("item_quantity", 1);
                mFirebaseAnalytics.logEvent("checkout_complete", bundle);

                // Unlike the text link, the button launches are not wrapped in try, so a failure
                // here is not caught.
                Intent intent = new Intent(MainActivity.this,HomeActivity.class);
                startActivity(intent);
            }
        });
        ic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("item_purchased", "Infrared scan");
                bundle.putInt("item_quantity", 1);
                mFirebaseAnalytics.logEvent("checkout_complete", bundle);
                Intent intent = new Intent(MainActivity.this,ScanInfraredActivity.class);
                startActivity(intent);
            }
        });

        tt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("item_purchased", "Tips");
                bundle.putInt("item_quantity", 1);
                mFirebaseAnalytics.logEvent("checkout_complete", bundle);

                Intent intent = new Intent(MainActivity.this,StartActivity.class);
                startActivity(intent);
            }
        });

        as.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("item_purchased", "Advanced scan");
                bundle.putInt("item_quantity", 1);
                mFirebaseAnalytics.logEvent("checkout_complete", bundle);
                Intent intent = new Intent(MainActivity.this,AdvancedScanActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * The about item returns true with no action; any other id goes to Menu.menuAction, which
     * decides what to launch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.about) {
            return true;
        }else{
            Menu objMenu = new Menu();
            return objMenu.menuAction(id, this);
        }
    }
}
