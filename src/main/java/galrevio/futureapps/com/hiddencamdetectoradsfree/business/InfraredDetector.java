/*
 * Shows a CameraView live preview through colour filters that can be switched while it runs.
 * startInfraredDetectorPreview binds the camera to the lifecycle owner, selects the GL surface
 * preview, maps pinch to zoom and tap to focus, and applies a black and green duotone.
 * changeFilter then replaces the current filter, chosen by index. Each filter change catches
 * exceptions and logs them rather than passing them on.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.graphics.Color;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.filters.BrightnessFilter;
import com.otaliastudios.cameraview.filters.DuotoneFilter;
import com.otaliastudios.cameraview.filters.InvertColorsFilter;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;

public class InfraredDetector {
    private CameraView camera;
    private LifecycleOwner activityInstance;

    public InfraredDetector(CameraView camera, LifecycleOwner activityInstance) {
        this.camera = camera;
        this.activityInstance = activityInstance;
    }

    public void startInfraredDetectorPreview() {
        // Binding to the lifecycle owner lets CameraView open the camera on resume and close it on
        // pause, so nothing here opens or closes it.
        camera.setLifecycleOwner(activityInstance);
        // CameraView applies real-time filters only with the GL surface preview, so this must be
        // set before setFilter.
        camera.setPreview(Preview.GL_SURFACE);
        // Maps a factor to 0 - 1 (Allows pinch gestures to zoom)
        camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        // Tap to focus
        camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);

        // Black and green duotone as the default filter
        DuotoneFilter filter = (DuotoneFilter) Filters.DUOTONE.newInstance();
        // These are the same colours as index 0 of changeFilter, so changeFilter(0) brings back
        // the starting look.
        filter.setFirstColor(Color.BLACK);
        filter.setSecondColor(Color.GREEN);
        try {
            camera.setFilter(filter);
        } catch (Exception e) {
            Log.e("HCD IR Error : ","exception",e);
        }
    }

    /**
     * Index 0 gives a black and green duotone, 1 a red and green duotone, 2 inverted colours, 3 a
     * contrast filter and 4 no filter at all; any other index leaves the current filter in place.
     * For example, changeFilter(4) shows the plain camera image.
     */
    public void changeFilter(int index) {
        switch (index) {
            case 0:
                DuotoneFilter filter0 = (DuotoneFilter) Filters.DUOTONE.newInstance();
                filter0.setFirstColor(Color.BLACK);
                filter0.setSecondColor(Color.GREEN);
                try {
                    camera.setFilter(filter0);
                } catch (Exception e) {
                    Log.e("HCD IR Error : ","exception",e);
                }
                break;
            case 1:
                DuotoneFilter filter1 = (DuotoneFilter) Filters.DUOTONE.newInstance();
                // Unlike index 0, a failed setFilter here is tried once more, and only the second
                // failure is logged.
                filter1.setFirstColor(Color.RED);
                filter1.setSecondColor(Color.GREEN);
                try {
                    camera.setFilter(filter1);
                } catch (Exception e) {
                    try {
                        camera.setFilter(filter1);
                    } catch (Exception e2) {
                        Log.e("HCD IR Error : ", "exception", e2);
                    }
                }
                break;
            case 2:
                InvertColorsFilter filter2 = (InvertColorsFilter) Filters.INVERT_COLORS.newInstance();
                BrightnessFilter filter2Bright = (BrightnessFilter) Filters.BRIGHTNESS.newInstance();
                filter2Bright.setBrightness(0.3f);
                try {
                    // Inverted colours with the filter's default settings; a failure is retried
                    // once before it is logged.
                    camera.setFilter(filter2);
                } catch (Exception e) {
                    try {
                        camera.setFilter(filter2);
                    } catch (Exception e2) {
                        Log.e("HCD IR Error : ", "exception", e2);
                    }
                }
                break;
            case 3:
                BrightnessFilter filter3 = (BrightnessFilter) Filters.BRIGHTNESS.newInstance();
                filter3.setBrightness(0.3f);
                try
                {
                    // Each attempt builds a new contrast filter with its default settings.
                    camera.setFilter(Filters.CONTRAST.newInstance());
                }
                catch (Exception e)
                {
                    try
                    {
                        camera.setFilter(Filters.CONTRAST.newInstance());
                    }
                    catch (Exception inner_e)
                    {
                        Log.e("HCD IR Error : ","exception",inner_e);
                    }
                }
                break;
            case 4:
                try
                {
                    // NONE removes filtering and shows the raw camera image.
                    camera.setFilter(Filters.NONE.newInstance());
                }
                catch (Exception e)
                {
                    Log.e("HCD IR Error : ","exception",e);
                }
                break;
        }
    }
}
