/*
 * Sets up a camera screen: it inflates the layout, hands the camera view, this activity and the
 * overlay view to a LensDetector, and wires up an info button and a back button. The preview
 * starts only once camera permission is held. If permission is already granted, onCreate starts
 * it; otherwise onRequestPermissionsResult starts it after the user grants the request. A refusal
 * shows the denial title, message and privacy policy string instead, and the preview is not
 * started.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.otaliastudios.cameraview.CameraView;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.LensDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.CustomOverLay;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.MessageBox;

public class LensDetectorScreen extends FutureappsActivity {

    private LensDetector lensDetector;
    /**
     * Matched in onRequestPermissionsResult; results for any other request code fall through the
     * switch and are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lens_detector_screen);

        ImageView back = findViewById(R.id.back);
        final CameraView camera = findViewById(R.id.camera);
        CustomOverLay overLay = findViewById(R.id.overlay);

        ImageView info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageBox.showInfo(LensDetectorScreen.this, MessageBox.Info.LENSDETECTOR);
            }
        });

        // Must be built before checkPermissions runs at the end of onCreate, since both start
        // paths dereference lensDetector.
        lensDetector = new LensDetector(camera, this, overLay);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera!=null){
                    // Removes the frame processors from the camera view before the activity
                    // finishes.
                    camera.clearFrameProcessors();
                }
                finish();
            }
        });

        checkPermissions();
    }

    /**
     * A failure while starting is logged under this method name with the exception message, so the
     * screen stays open without a preview instead of crashing.
     */
    private void startLenseDetectorPreview(){
        try{
            lensDetector.startLenseDetectorPreview();
        }catch(Exception e){
            lensDetector.analytics.logErrors("startLenseDetectorPreview", e.getMessage());
        }
    }

    private void checkPermissions(){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_CODE);
        } else {
            startLenseDetectorPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLenseDetectorPreview();
                } else {
                        MessageBox.showMessage(this,
                                getResources().getString(R.string.camera_permission_denied_title),
                                getResources().getString(R.string.camera_permission_denied_message),
                        getResources().getString(R.string.privacy_policy_link));
                }
                break;
        }

    }
}
