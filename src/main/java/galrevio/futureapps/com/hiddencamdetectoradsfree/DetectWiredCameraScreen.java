/*
 * Shows a live magnetometer reading, a verdict message and a running graph, plus a scanning
 * animation and beeps for the bands linked to likely cameras. onCreate looks up the views and
 * builds a MagnetometerDetector with this activity. onPause clears that detector and onResume
 * resumes it, so the sensor work follows the screen's foreground lifetime. Each reading arrives as
 * an integer through sensorValueChanged, which updates the text, alert image, sound and graph
 * together.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.MagnetometerDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.Analytics;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.AnimationUtils;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.MessageBox;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.RunningGraphView;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.SoundUtils;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.UserPreferences;

public class DetectWiredCameraScreen extends FutureappsActivity {
    private TextView magneticReadingTxt;
    private TextView resultMessageTxt;
    private MagnetometerDetector magnetometerDetector;
    private Analytics analytics;
    private ImageView redImg;
    private RunningGraphView runningGraphView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_detect_wired_camera_screen);
        // Declared final so the back button listener can cancel the same animation that is started
        // below.
        final AnimationUtils utils = new AnimationUtils();
        analytics = new Analytics(this);

        magneticReadingTxt = findViewById(R.id.magnetic_reading);
        resultMessageTxt = findViewById(R.id.result_message);
        runningGraphView = findViewById(R.id.runningGraph);

        magnetometerDetector = new MagnetometerDetector(this);

        ImageView backBtn = findViewById(R.id.back);
        redImg = findViewById(R.id.red);

        ImageView infoBtn = findViewById(R.id.info);
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageBox.showInfo(DetectWiredCameraScreen.this, MessageBox.Info.MAGNETOMETER);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the scanning animation started in onCreate before the activity closes.
                utils.cancelAnimation();
                finish();
            }
        });

        ImageView scanImage = findViewById(R.id.scan_placeholder);
        utils.animateScanning(scanImage, 2000L);

        if (UserPreferences.showInfoOnStartUp(this)) {
            MessageBox.showInfo(this, MessageBox.Info.MAGNETOMETER);
        }
    }


    /**
     * Hides the red alert image first, so it shows only while the latest reading sits in a camera
     * band. For example, 90 falls in the 80 to 100 band: it sets the potential-camera-electronics
     * text, plays a POSITIVE-free POTENTIAL beep with argument 500 and sets half opacity. A
     * reading of 120 plays a POSITIVE beep and sets full opacity.
     */
    public void sensorValueChanged(int value) {
        redImg.setAlpha(0f);

        magneticReadingTxt.setText(String.valueOf(value));
        // Bands are tested with strict inequalities in rising order; only the two middle bands,
        // from above 80 to below 140, play a sound or show the red image.
        if (value > 50 && value < 80) {
            resultMessageTxt.setText(getResources().getString(R.string.magnetometer_electronics_small));
        } else if (value > 80 && value < 100) {
            resultMessageTxt.setText(getResources().getString(R.string.magnetometer_Potential_camera_electronics));
            SoundUtils.beep(SoundUtils.Signal.POTENTIAL,500);
            redImg.setAlpha(0.5f);
        } else if (value > 100 && value < 140) {
            resultMessageTxt.setText(getResources().getString(R.string.magnetometer_potential_camera));
            SoundUtils.beep(SoundUtils.Signal.POSITIVE,500);
            redImg.setAlpha(1f);
        } else if (value > 140 && value < 500) {
            resultMessageTxt.setText(getResources().getString(R.string.magnetometer_electronics_large));
        } else if (value > 500) {
            resultMessageTxt.setText(getResources().getString(R.string.magnetometer_high_radiation));
        } else if (value < 50) {
            resultMessageTxt.setText(getResources().getString(R.string.magnetometer_no_camera));
        }

        // Each reading is appended to the graph, whatever band it falls in.
        runningGraphView.addYValue(value);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resume in onResume so the detector stops working whenever the screen leaves
        // the foreground.
        magnetometerDetector.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        magnetometerDetector.resume();
    }

}
