/*
 * Runs a camera preview screen for spotting infrared light, and starts it only once the camera
 * permission is held. onCreate connects an InfraredDetector to the layout's CameraView. If
 * permission is already granted it starts the preview right away; otherwise it asks, and
 * onRequestPermissionsResult starts the preview on a grant or shows a denial message. A seek bar
 * passes its progress to the detector's filter, and failures from the filter change or the preview
 * start are logged to Analytics instead of propagating.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.otaliastudios.cameraview.CameraView;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.InfraredDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.Analytics;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.MessageBox;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.UserPreferences;

public class DetectInfraredCameraScreen extends FutureappsActivity {
    /**
     * Tag that onRequestPermissionsResult checks to recognise the answer to this screen's own
     * camera request; results with other codes are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 9;
    private InfraredDetector infraredDetector;
    private Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detect_infrared_camera_screen);
        // Created before checkPermissions runs, because the preview start path logs its failures
        // through it.
        analytics = new Analytics(this);


        CameraView cameraView = findViewById(R.id.camera);
        // The detector must exist before checkPermissions below, because an already granted
        // permission starts its preview at once.
        infraredDetector = new InfraredDetector(cameraView, this);

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView infoBtn = findViewById(R.id.info);
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageBox.showInfo(DetectInfraredCameraScreen.this, MessageBox.Info.INFRARED);
            }
        });

        // Runs before the seek bar listener is attached; if permission is already held, the
        // preview starts here during onCreate.
        checkPermissions();

        SeekBar seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    // The raw progress value i is passed straight through as the filter setting;
                    // an exception is logged instead of escaping the slider callback.
                    infraredDetector.changeFilter(i);
                } catch (Exception ex) {
                    analytics.logErrors("IR changeFilter", ex.getMessage());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    private void startInfraredDetectorPreview() {
        try {
            // first-time-user meessage box
            if (UserPreferences.showInfoOnStartUp(this)) {
                MessageBox.showInfo(DetectInfraredCameraScreen.this, MessageBox.Info.INFRARED);
            }
            // Shown before the preview starts, so a first-time user sees the explanation; an
            // exception from either step is caught and logged, and the screen stays open without a
            // preview.
            infraredDetector.startInfraredDetectorPreview();
        } catch (Exception ex) {
            analytics.logErrors("startInfraredDetectorPreview", ex.getMessage());
        }

    }


    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asynchronous: the preview does not start here but in onRequestPermissionsResult once
            // the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        } else {
            // access granted
            startInfraredDetectorPreview();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startInfraredDetectorPreview();
            } else {
                // Denied or cancelled: the preview never starts, and the message passes the
                // privacy policy link string along with the title and body.
                MessageBox.showMessage(this,
                        getResources().getString(R.string.camera_permission_denied_title),
                        getResources().getString(R.string.camera_permission_denied_message),
                        getResources().getString(R.string.privacy_policy_link));
            }
        }
    }

}
