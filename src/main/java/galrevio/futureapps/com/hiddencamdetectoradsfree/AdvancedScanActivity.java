/*
 * Runs a magnetometer scan screen with a camera preview behind it. The magnetic field sensor's
 * three axis readings are shown, and their combined magnitude is plotted on a running graph in a
 * color chosen by range. Two beep players sound for two of the ranges. onCreate wires the views,
 * the sensor listener, a one-time disclaimer and the surface callback, which opens, configures and
 * starts the camera and frees it when the surface goes away. onPause drops the listener and both
 * players, and onResume registers again, builds new players and reapplies the saved mute state,
 * all kept in the "HCDETECTOR" preferences.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class AdvancedScanActivity extends Activity implements   SensorEventListener{


    RunningGraphView advancedGraph;

    private TextView x,y,z;
    private SensorManager mSensorManager;
    private Sensor mGeomagnetic;
    private TextView rad;
    /**
     * Static, so one camera handle is shared by every instance of this activity; each path that
     * releases it also sets it to null, which the later null checks rely on.
     */
    private static Camera mCamera;
    private SurfaceView surface_view;
    SurfaceHolder.Callback sh_ob = null;
    SurfaceHolder surface_holder= null;
    SurfaceHolder.Callback sh_callback = null;
    /**
     * Read from the "Sensitivity" preference, 65 when unset, in onCreate and again on each resume.
     */
    private int sensitivityVal = 65;
    /**
     * Cleared in onCreate when the device has no magnetic field sensor.
     */
    private  boolean magneticSensor = true;
    /**
     * Both players load the same beep sound: mp sounds for the middle range at volume 0.2, and mp1
     * for the upper range at volume 0.5, unless muted.
     */
    private MediaPlayer mp,mp1;
    private boolean  created = false;
    /**
     * Current mute state, toggled by mute and saved under "mute".
     */
    private boolean muted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_scan);

        RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
        CustomFont.overrideFonts(this, parent);
        /*
      Sensor Values
       */
        x= (TextView) findViewById(R.id.x);
        y= (TextView) findViewById(R.id.y);
        z= (TextView) findViewById(R.id.z);
        advancedGraph = (RunningGraphView)findViewById(R.id.advancedGraph);
        created = true;
        // The players made here are replaced on the first onResume, which releases them first.
        mp = MediaPlayer.create(this, R.raw.beep);
        mp1 = MediaPlayer.create(this, R.raw.beep);
        mp.setVolume(0.2f, 0.2f);
        mp1.setVolume(0.5f, 0.5f);
        SharedPreferences prefs = getBaseContext().getSharedPreferences(
                "HCDETECTOR", Context.MODE_PRIVATE);
        sensitivityVal   =prefs.getInt("Sensitivity", 65);
        boolean shown   =prefs.getBoolean("DesclaimerShown", false);
        // The flag is stored as soon as the dialog is shown, so the disclaimer appears once even
        // if the user dismisses it without tapping the button.
        if(!shown) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("Magnetometer scanning uses magnetic sensor of your phone. Results are subject to device sensor capability and may not be accurate. User intervention is required");
            builder1.setTitle("Disclaimer");
            builder1.setCancelable(true);

            builder1.setPositiveButton("I agree", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });
            SharedPreferences.Editor editor = prefs.edit();

            AlertDialog alert11 = builder1.create();
            alert11.show();
            editor.putBoolean("DesclaimerShown", true);
            // commit writes the preference synchronously on this thread.
            editor.commit();
        }

        rad= (TextView) findViewById(R.id.textView3);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mGeomagnetic  = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Without the sensor no listener is registered here, and the magnitude text tells the user
        // instead.
        if (mGeomagnetic  != null) {
            mSensorManager.registerListener(this,mGeomagnetic , SensorManager.SENSOR_DELAY_NORMAL);
        } else {
           magneticSensor = false;
           rad.setText("No magnetic sensor");
        }
        rad.setTypeface(rad.getTypeface(), Typeface.BOLD);
        /*
        Camera Preview
         */
        SurfaceView surface_view = (SurfaceView) findViewById(R.id.surfaceView);
        if(surface_holder==null) {
            surface_holder = surface_view.getHolder();
        }


        sh_callback = my_callback();
        // Camera setup waits for the surface callbacks, because the preview needs a live surface
        // to draw on.
        surface_holder.addCallback(sh_callback);
    }


    private SurfaceHolder.Callback my_callback() {
        return new SurfaceHolder.Callback() {

            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops and frees the camera when the preview surface goes away, so the camera is
                // not held after the screen is gone.
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
            }

            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // If opening or reading parameters fails, the outer catch shows a toast and
                    // leaves mCamera null.
                    mCamera = Camera.open();

                    Camera.Parameters parameters = mCamera.getParameters();
                    try {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mCamera.setParameters(parameters);
                    }
                    catch(Exception e)
                    {
                        // A rejected flash mode is not sent again with the white balance.
                        parameters = mCamera.getParameters();
                    }
                    // White balance is tried on its own, so a device without fluorescent mode
                    // still gets a preview.
                    try {
                        parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_FLUORESCENT);
                        mCamera.setParameters(parameters);
                    }
                    catch (Exception e)
                    {}
                    // Rotates the preview image 90 degrees clockwise.
                    mCamera.setDisplayOrientation(90);
                    try {
                        mCamera.setPreviewDisplay(holder);
                    } catch (IOException exception) {
                        // A surface that cannot be attached frees the camera and leaves mCamera
                        // null, so the later startPreview fails into its catch.
                        if (mCamera != null) {
                            mCamera.release();
                            mCamera = null;
                        }
                    }
                }
                catch (Exception e)
                {
                    Toast.makeText(AdvancedScanActivity.this.getBaseContext(),"Close other apps that are using camera", Toast.LENGTH_LONG).show();
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }
                }

            }

            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                try {
                    // When mCamera is null after a failed open, this call throws and lands in the
                    // catch below, which shows the same toast.
                    mCamera.startPreview();
                }
                catch (Exception e)
                {
                    Toast.makeText(AdvancedScanActivity.this.getBaseContext(),"Close other apps that are using camera", Toast.LENGTH_LONG).show();
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The about item is consumed with no action; every other id goes to Menu.menuAction.
        if (id == R.id.about) {
            return true;
        }
        return new Menu().menuAction(id,this);
    }


    @Override

    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only magnetic field events are handled; any other sensor type matches no case and is
        // ignored.
        int sensorType = sensorEvent.sensor.getType();
        switch (sensorType) {

            // The magnetic field sensor reports one value per axis
            case Sensor.TYPE_MAGNETIC_FIELD:
                // Each axis is rounded before squaring, and the magnitude is truncated to a whole
                // number. For axes 30, 40 and 90: sqrt(900 + 1600 + 8100) = sqrt(10600), about
                // 102.96, which gives 102.
                double x = Math.round(sensorEvent.values[0]);
                double y = Math.round(sensorEvent.values[1]);
                double z = Math.round(sensorEvent.values[2]);
                double mag = (int) Math.sqrt(x*x+y*y+z*z);
                this.x.setText("X: " + String.valueOf((int) x));
                this.y.setText("Y: " + String.valueOf((int) y));
                this.z.setText("Z: " + String.valueOf((int) z));
                Boolean beep = false;
                Boolean strongBeep = false;
                if (rad != null) {
                    rad .setText(String.valueOf((int) mag));
                    // The range picks the graph color and sound. 102 falls between 80 and 120, so
                    // a green point is added and mp beeps; 130 falls between 120 and 140, giving a
                    // red point and the louder mp1. Below 45, from 45 to 60 and above 140, a green
                    // point is added with no sound. A magnitude matching no range, such as 70 or
                    // exactly 120, adds no point and stays silent.
                    if((mag>45d) && (mag<60d))
                    {
                        advancedGraph.setColor(Color.rgb(50, 255, 50));
                        advancedGraph.addYValue((float)mag);
                    }
                    else if((mag>80d) && (mag<120d))
                    {
                        advancedGraph.setColor(Color.rgb(50, 255, 50));
                        advancedGraph.addYValue((float)mag);
                        beep = true;
                    }
                    else if((mag>120d) && (mag<140d))
                    {
                        advancedGraph.setColor(Color.RED);
                        advancedGraph.addYValue((float)mag);
                        strongBeep = true;
                    }
                    else if((mag>120d) && (mag<140d))
                    {
                        advancedGraph.setColor(Color.RED);
                        advancedGraph.addYValue((float)mag);
                        strongBeep = true;
                    }
                    else if((mag>140d))
                    {
                        advancedGraph.setColor(Color.rgb(50, 255, 50));
                        advancedGraph.addYValue((float)mag);
                    }
                    else if((mag<45d))
                    {
                        advancedGraph.setColor(Color.rgb(50, 255, 50));
                        advancedGraph.addYValue((float)mag);
                    }






                    if (beep) {


                        try {

                            // A beep that is still playing is left to finish rather than
                            // restarted, since new readings keep arriving while it sounds.
                            if (!mp.isPlaying()) {
                                mp.start();

                            }
                        }
                        catch (Exception e)
                        {}
                    }

                    else if(strongBeep)
                    {
                        try {

                            if (!mp1.isPlaying()) {
                                mp1.start();

                            }
                        }
                        catch (Exception e)
                        {}
                    }




                }
                break;


        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // The accuracy value is shown as the sensor reports it.
        Toast.makeText(this, "Sensor Accuracy changed by "+String.valueOf(i)+" units", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mGeomagnetic  = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

       // Registers the listener again after onPause removed it.
       mSensorManager.registerListener(this,mGeomagnetic , SensorManager.SENSOR_DELAY_NORMAL);
        // New players are made on each resume, after the previous ones, those of onCreate
        // included, are released. Their volumes are set by the mute call below.
        if (mp != null) mp.release();
        if (mp1 != null) mp1.release();
        mp = MediaPlayer.create(this, R.raw.beep);
        mp1 = MediaPlayer.create(this, R.raw.beep);
        SharedPreferences prefs = getBaseContext().getSharedPreferences(
                "HCDETECTOR", Context.MODE_PRIVATE);
        sensitivityVal   =prefs.getInt("Sensitivity", 65);
        final ImageView mute = (ImageView)findViewById(R.id.mute);
        muted= prefs.getBoolean("mute", false);
        // mute flips the flag before acting, so inverting the saved value first makes the call
        // land on it. A saved true becomes false here, and mute then sets it back to true and
        // silences both players.
        muted=!muted;
        // This also sets the new players' volumes, 0.2 and 0.5 when unmuted or zero when muted.
        mute(mute);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stopping updates while paused keeps the sensor from reporting in the background.
            mSensorManager.unregisterListener(this);

            // A player that is playing at this moment is stopped and reset first. Both are
            // released, and onResume makes new ones.
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();

                    mp.reset();
                }
                mp.release();
            }
            if (mp1 != null) {
                if (mp1.isPlaying()) {
                    mp1.stop();

                    mp1.reset();
                }
                mp1.release();
            }

        }
        catch (Exception e)
        {}

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        try {
            // Releases the listener and both players as onPause does.
            mSensorManager.unregisterListener(this);

            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.reset();
                }
                mp.release();
            }
            if (mp1 != null) {
                if (mp1.isPlaying()) {
                    mp1.stop();
                    mp1.reset();
                }
                mp1.release();
            }
        }
        catch (Exception e)
        {}
    }

    /**
     * v must be an ImageView, as the casts require. The method toggles the mute state, swaps the
     * icon and scales it to fill the view, and sets both players' volumes to match. It then saves
     * the new state under "mute", which onResume reads back.
     */
    public void mute(View v) {
        if(!muted) {
            muted = true;
            mp.setVolume(0.0f,0.0f);
            mp1.setVolume(0.0f,0.0f);
            ((ImageView) v).setImageResource(R.drawable.mute);
            ((ImageView) v).setScaleType(ImageView.ScaleType.FIT_XY);
        }

        else
        {
            muted = false;
            mp.setVolume(0.2f,0.2f);
            mp1.setVolume(0.5f,0.5f);
            ((ImageView) v).setImageResource(R.drawable.unmute);
            ((ImageView) v).setScaleType(ImageView.ScaleType.FIT_XY);
        }

        //Save Value
        SharedPreferences prefs = getBaseContext().getSharedPreferences(
                "HCDETECTOR", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("mute",muted);

        // commit saves the state before the method returns, so the next onResume sees it.
        editor.commit();
    }
}
