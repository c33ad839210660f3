/*
 * Turns magnetometer readings into a live number, a detection label, a scrolling graph and beep
 * alerts. The sensor manager delivers magnetic field events to onSensorChanged. That method
 * computes the field magnitude, picks a band, updates the text and graph, and may start one of two
 * beep players. The players and the sensor registration are shared state tied to the lifecycle:
 * onResume rebuilds them and restores the stored mute choice, while onPause and onBackPressed
 * unregister and release them. The mute handler changes the players' volume and saves the choice
 * in the same preferences file that holds the one-time disclaimer flag.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity is its own SensorEventListener, so each registration made in onCreate or onResume
 * keeps sending callbacks here until it is unregistered.
 */
public class HomeActivity extends AppCompatActivity implements SensorEventListener{
    private TextView rad;
    private TextView device;
    private ImageView img;
    private SensorManager mSensorManager;
    private Sensor mGeomagnetic;
    /**
     * Read from the Sensitivity preference, default 65, in both onCreate and onResume.
     */
    private int sensitivityVal = 65;
    /**
     * Cleared only when the device reports no magnetometer; delayedActivities reads it to decide
     * whether to show a toast.
     */
    private boolean magneticSensor = true;
    private boolean created = false;
    RunningGraphView advancedGraph;
    private int lastX = 0;
    /**
     * Mute state; every call to mute() flips it and writes the new value to the mute preference.
     */
    private boolean muted = false;
    /**
     * Beep used for the 80 to 120 band, at volume 0.2 while unmuted.
     */
    private MediaPlayer mp;
    /**
     * Louder beep (volume 0.5) for the 120 to 140 band; both players load the same sound resource.
     */
    private MediaPlayer mp1;
    boolean isUnionAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
        CustomFont.overrideFonts(this, parent);
        advancedGraph = (RunningGraphView) findViewById(R.id.advancedGraph);


        TextView howtouse = (TextView) findViewById(R.id.howtouse);
        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Opens the how-to-use page in a browser; any exception, such as no app to
                    // handle the link, is swallowed.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/hcd-how-to-use"));
                    startActivity(browserIntent);
                }catch(Exception e){
                }
            }
        });
        setTitle("Magnetometer scanning");
        created = true;

        mp = MediaPlayer.create(this, R.raw.beep);
        mp1 = MediaPlayer.create(this, R.raw.beep);
        // The two volumes differ so that the strong alert sounds louder than the normal one.
        mp.setVolume(0.2f, 0.2f);
        mp1.setVolume(0.5f, 0.5f);
        // The same private HCDETECTOR file is read by onResume and written by mute(); commit()
        // writes synchronously.
        SharedPreferences pref = getBaseContext().getSharedPreferences("HCDETECTOR", MODE_PRIVATE); // 0 for private mode
        sensitivityVal = pref.getInt("Sensitivity", 65);
        // The disclaimer shows only while this flag is still false, so at most once per install
        // unless the preferences are cleared.
        Boolean shown = pref.getBoolean("DesclaimerShown", false);
        if(!shown){

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("Magnetometer scanning uses magnetic sensor of your phone. " +
                    "Results are subject to device sensor capability and may not be accurate. " +
                    "User intervention is required");
            builder1.setTitle("Disclaimer");
            builder1.setCancelable(true);
            builder1.setPositiveButton(
                    "I agree",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            SharedPreferences.Editor editor = pref.edit();
            AlertDialog alert11 = builder1.create();
            alert11.show();
            editor.putBoolean("DesclaimerShown", true);
            editor.commit();
        }
        rad = (TextView) findViewById(R.id.textView3);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mGeomagnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Without a magnetometer no listener is registered here, and the reading text keeps the
        // "No magnetic sensor" message.
        if(mGeomagnetic!=null){
            mSensorManager.registerListener(this, mGeomagnetic, SensorManager.SENSOR_DELAY_NORMAL);
        }else{
            magneticSensor=false;
            rad.setText("No magnetic sensor");
        }
        // Passing the current typeface keeps the custom font and only adds bold.
        rad.setTypeface(rad.getTypeface(), Typeface.BOLD);
        img = (ImageView) findViewById(R.id.imageView4);
        device = (TextView)findViewById(R.id.displaydevice);
    }

    /**
     * Click handler for the mute image; the view must be an ImageView because it is cast. It
     * toggles both volumes between 0 and 0.2/0.5, swaps the icon and stores the new state under
     * the key "mute".
     */
    public void mute(View view){

        if(!muted){
            muted=true;
            mp.setVolume(0f, 0f);
            mp1.setVolume(0f, 0f);
            ((ImageView)view).setImageResource(R.drawable.mute);
            ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
        }else{

            muted=false;
            mp.setVolume(0.2f, 0.2f);
            mp1.setVolume(0.5f, 0.5f);
            ((ImageView)view).setImageResource(R.drawable.unmute);
            ((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
        }
        SharedPreferences pref = getBaseContext().getSharedPreferences("HCDETECTOR", MODE_PRIVATE); // 0 for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("mute", muted);
        editor.commit();
    }
    /**
     * Shows a long toast only when no magnetometer was found; otherwise it does nothing.
     */
    private void delayedActivities(){
        if(!magneticSensor){
            Toast.makeText(getBaseContext(), "No magnetic sensor on your device", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * The about item returns true with no action; every other id is passed to Menu.menuAction,
     * whose result becomes the return value.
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

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only magnetic field events are handled; any other sensor type falls through the switch
        // unchanged.
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                // Each axis, in microtesla, is rounded before the magnitude is taken. For example,
                // 29.6, 40.4 and 0.2 round to 30, 40 and 0, which gives sqrt(2500) = 50.
                double x1 = Math.round(sensorEvent.values[0]);
                double y1 = Math.round(sensorEvent.values[1]);
                double z1 = Math.round(sensorEvent.values[2]);
                int radiation = 0;
                double radi = 0;
                // Magnitude of the magnetic field vector
                radi = Math.sqrt((x1*x1)+(y1*y1)+(z1*z1));
                // The cast truncates: axes of 30, 40 and 10 give sqrt(2600) ≈ 50.99, which is
                // stored as 50.
                radiation = (int) radi;

                boolean beep = false;
                Boolean strongBeep = false;

                // Nothing updates until both text views exist; img is used below without a check.
                if(rad!=null){
                    if(device!=null){

                        rad.setText(String.valueOf(radiation));
                        // Every band uses strict bounds, so a reading of exactly 45, 120 or 140,
                        // or any reading from 60 through 80, matches no branch: the label keeps
                        // its old text and the graph gets no new point. A reading of 50 lands in
                        // this first band.
                        if(radiation>45 && radiation<60){
                            device.setText("Computer / TV / Mobile detected");
                            int col = Color.rgb(50, 255, 50);
                            advancedGraph.setColor(col);
                            advancedGraph.addYValue(radiation);
                        }else if(radiation>80 && radiation <120){
                            device.setText("Potential camera / small speaker detected");
                            int col = Color.rgb(50, 255, 50);
                            advancedGraph.setColor(col);
                            advancedGraph.addYValue(radiation);
                            beep = true;
                        }else if(radiation>120 && radiation <140){
                            device.setText("Potential camera detected");
                            int col = Color.RED;
                            advancedGraph.setColor(col);
                            advancedGraph.addYValue(radiation);
                            strongBeep = true;
                        }else if(radiation>120 && radiation <140){
                            device.setText("Potential camera / Refrigerator detected");
                            int col = Color.RED;
                            advancedGraph.setColor(col);
                            advancedGraph.addYValue(radiation);
                            strongBeep = true;
                        }else if(radiation>140){
                            device.setText("Detected high radiation");
                            int col = Color.rgb(50,255,50);
                            advancedGraph.setColor(col);
                            advancedGraph.addYValue(radiation);
                        }else if(radiation<45){
                            device.setText("No potential camera detected");
                            int col = Color.rgb(50,255,50);
                            advancedGraph.setColor(col);
                            advancedGraph.addYValue(radiation);
                        }
                        // Only one of beep and strongBeep is ever set for a reading, so at most
                        // one player starts.
                        if(beep){
                            img.setAlpha(0.5f);
                            try{
                                // The isPlaying check lets a running beep finish instead of
                                // restarting on every event. Player exceptions are swallowed so
                                // that the display keeps updating.
                                if(!mp.isPlaying())
                                    mp.start();
                            }catch(Exception ex){

                            }
                        }else if(strongBeep){
                            img.setAlpha(1f);
                            try{
                                if(!mp1.isPlaying())
                                    mp1.start();
                            }catch(Exception ex){

                            }
                        }else{
                            // Any other outcome, including a reading that matched no band, hides
                            // the indicator.
                            img.setAlpha(0f);
                        }
                    }
                }

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPause unregisters the listener and releases the players, so both are set up again
        // on every resume. The players made before, those of onCreate included, are released.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mGeomagnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mSensorManager.registerListener(this, mGeomagnetic, SensorManager.SENSOR_DELAY_NORMAL);
        if(mp!=null) mp.release();
        if(mp1!=null) mp1.release();
        mp = MediaPlayer.create(this, R.raw.beep);
        mp1 = MediaPlayer.create(this, R.raw.beep);
        SharedPreferences pref = getBaseContext().getSharedPreferences("HCDETECTOR", MODE_PRIVATE); // 0 for private mode
        sensitivityVal = pref.getInt("Sensitivity", 65);
        ImageView mute = (ImageView) findViewById(R.id.mute);
        // Inverted so that mute() toggles back to the stored state
        muted = !pref.getBoolean("mute", false);
        // Passing the mute image lets mute() set the volumes on the new players, set the icon and
        // rewrite the preference. For example, a stored value of true sets muted to false, and the
        // toggle turns it back to true at volume 0.
        mute(mute);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters first so no sensor event reaches a player being torn down. A player that is
        // playing at this moment is stopped and reset first; both are released.
        try{
            mSensorManager.unregisterListener(this);
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                    mp.reset();
                }
                mp.release();
            }
            if(mp1!=null){
                if(mp1.isPlaying()){
                    mp1.stop();
                    mp1.reset();
                }
                mp1.release();
            }
        }catch(Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        // Runs the same unregister-and-release steps as onPause after the default back handling;
        // any exception is ignored.
        super.onBackPressed();
        try{
            mSensorManager.unregisterListener(this);
            if(mp!=null){
                if(mp.isPlaying()){
                    mp.stop();
                    mp.reset();
                }
                mp.release();
            }
            if(mp1!=null){
                if(mp1.isPlaying()){
                    mp1.stop();
                    mp1.reset();
                }
                mp1.release();
            }
        }catch(Exception e){

        }
    }
}
