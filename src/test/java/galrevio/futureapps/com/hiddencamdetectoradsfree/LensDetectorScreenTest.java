/*
 * Opens the lens detector screen from the home grid with the camera permission granted. One blank
 * NV21 frame is then passed to the camera view's single frame processor on a separate thread.
 * Before the frame, the LensDetector's analytics are swapped for a stub that records the activity
 * name of each logged error. After the main looper runs, the test checks that the detector's
 * failure was logged and the screen is not finishing.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.ImageFormat;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.LensDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 5: the lens detector screen hands preview frames to ML Kit's detector. Its model and native
 * libraries are not here, so the detector fails; the failure is logged and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LensDetectorScreenTest {

    @Test
    public void previewFramesGoToTheDetectorWhoseFailureIsLogged() throws Exception {
        // Android starts the manifest's providers before the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "galrevio.futureapps.com.hiddencamdetectoradsfree.mlkitinitprovider");
        // Grants the camera permission to the application, so the screen's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Grid option 3 starts the lens detector screen, and that intent is reused to build it.
        Intent intent = Home.tapOption(Home.start(), 3);
        assertEquals(LensDetectorScreen.class.getName(), intent.getComponent().getClassName());
        LensDetectorScreen screen = Robolectric.buildActivity(LensDetectorScreen.class, intent).setup().get();
        CameraView camera = screen.findViewById(R.id.camera);
        // CameraView keeps its processors in a private list; the screen adds exactly one.
        List<FrameProcessor> processors = ReflectionHelpers.getField(camera, "mFrameProcessors");
        assertEquals(1, processors.size());

        List<String> logged = new ArrayList<>();
        LensDetector detector = ReflectionHelpers.getField(screen, "lensDetector");
        // The stub records only the activity argument and is set before any frame, so the failure
        // reaches it.
        detector.analytics = new Analytics(screen) {
            @Override
            public void logErrors(String activity, String message) {
                logged.add(activity);
            }
        };

        // The camera's part: one preview frame, delivered off the main thread.
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        // 64×48 NV21 needs 64*48*3/2 = 4608 bytes: 3072 for the luma plane plus 1536 for the
        // interleaved chroma at quarter size.
        frames.setUp(ImageFormat.NV21, new Size(64, 48), new Angles());
        Frame frame = frames.getFrame(new byte[64 * 48 * 3 / 2], 0);
        // process is called off the main thread, as the camera does, and join waits for it to
        // return.
        Thread cameraThread = new Thread(() -> processors.get(0).process(frame));
        cameraThread.start();
        cameraThread.join();
        // Idling runs the failure listener, which ML Kit tasks call on the main thread by default.
        ShadowLooper.idleMainLooper();
        assertTrue(logged.contains("Object Detector Failed"));
        assertFalse(screen.isFinishing());
    }
}
