/*
 * Opens the infrared screen through the home grid at position 1 and checks two paths. With camera
 * permission granted, it checks the info dialog's title and the camera filter for each seek bar
 * position from 0 to 4. Without permission, it checks the permission request, the denied dialog
 * and that dialog's link to the privacy policy.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.filters.ContrastFilter;
import com.otaliastudios.cameraview.filters.DuotoneFilter;
import com.otaliastudios.cameraview.filters.InvertColorsFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 3: the infrared screen shows the camera preview through the filter the seek bar picks.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectInfraredCameraScreenTest {

    private DetectInfraredCameraScreen openFromHome() {
        // Home.start accepts the consent sheet first. The assertion confirms that position 1
        // really targets this screen before the screen is built from that same intent.
        Intent intent = Home.tapOption(Home.start(), 1);
        assertEquals(DetectInfraredCameraScreen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetectInfraredCameraScreen.class, intent).setup().get();
    }

    /**
     * The casts throw ClassCastException when the filter is not a duotone, which fails the test
     * just as an unequal color would.
     */
    private static void assertDuotone(int first, int second, Object filter) {
        assertEquals(first, ((DuotoneFilter) filter).getFirstColor());
        assertEquals(second, ((DuotoneFilter) filter).getSecondColor());
    }

    @Test
    public void grantedCameraShowsPreviewWithTheFilterOfEachSeekBarPosition() {
        // Granting before the screen is built lets it see the permission at creation. The denied
        // test grants nothing, so the screen has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DetectInfraredCameraScreen screen = openFromHome();
        // Home.start cleared the dialog list, so the latest dialog here is the one the screen
        // shows when it opens.
        assertEquals(screen.getString(R.string.detectInfraredCamera),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        CameraView camera = screen.findViewById(R.id.camera);
        // Position 0, the start, is a black-to-green duotone.
        assertDuotone(Color.BLACK, Color.GREEN, camera.getFilter());

        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        seekBar.setProgress(1);
        assertDuotone(Color.RED, Color.GREEN, camera.getFilter());
        seekBar.setProgress(2);
        assertTrue(camera.getFilter() instanceof InvertColorsFilter);
        seekBar.setProgress(3);
        assertTrue(camera.getFilter() instanceof ContrastFilter);
        seekBar.setProgress(4);
        assertTrue(camera.getFilter() instanceof NoFilter);
        // Returning to 0 after 4 must give the first filter again, not keep the last one set.
        seekBar.setProgress(0);
        assertDuotone(Color.BLACK, Color.GREEN, camera.getFilter());
    }

    @Test
    public void deniedCameraShowsTheMessageWithThePrivacyLink() {
        DetectInfraredCameraScreen screen = openFromHome();
        // With nothing granted, CAMERA is the first permission in the screen's request. The test
        // answers with that request's own code so the screen recognises the result.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.camera_permission_denied_title),
                ((TextView) message.findViewById(R.id.title)).getText().toString());
        // Clicking the link must start a view intent whose data string is the privacy policy URL.
        message.findViewById(R.id.link).performClick();
        assertEquals(screen.getString(R.string.privacy_policy_link), shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
