/*
 * Checks four older screens. On the advanced scan screen, a magnetometer reading updates the axis
 * and total texts, the graph and the strong beep, and mute stores its flag; the surface callbacks
 * start the camera preview. The infrared screen blinks an image without end over its preview. The
 * sensitivity screen maps the stored value to bar progress as 130 minus the value, both ways. The
 * how-to-use screen loads its page in a WebView, and player release reuses HomeActivityTest's
 * helper.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Jobs 13 to 16: the older advanced scan, infrared, sensitivity and how-to-use screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /** The device's part: the surface appears and gets its size, which opens the camera. */
    private static void showSurface(SurfaceView surface) {
        // Calls each callback the screen added in the order a real surface does: created, then
        // changed with format 0 and size 480×640.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
    }

    private static Camera camera(Class<?> screen) {
        // The camera is held in a static "mCamera" field of the screen class.
        return ReflectionHelpers.getStaticField(screen, "mCamera");
    }

    @Test
    public void advancedScanShowsAxesTotalGraphBeepAndPreview() {
        // Set up here rather than in a @Before, since only this test needs a sensor.
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(magnetometer);
        // Makes any data source playable, so the screen's beep players can start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        AdvancedScanActivity screen = Robolectric.buildActivity(AdvancedScanActivity.class).setup().get();

        // The axes round to 80, 90 and 50. The total is sqrt(6464.16 + 8136.04 + 2460.16) ≈ 130.6,
        // shown as 130, so the total is cut down rather than rounded.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{80.4f, 90.2f, 49.6f}).build());
        assertEquals("X: 80", ((TextView) screen.findViewById(R.id.x)).getText().toString());
        assertEquals("Y: 90", ((TextView) screen.findViewById(R.id.y)).getText().toString());
        assertEquals("Z: 50", ((TextView) screen.findViewById(R.id.z)).getText().toString());
        assertEquals("130", ((TextView) screen.findViewById(R.id.textView3)).getText().toString());
        List<?> graph = ReflectionHelpers.getField(screen.findViewById(R.id.advancedGraph), "yValues");
        assertEquals(1, graph.size());
        // A total of about 130 plays the strong beep player "mp1".
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(screen, "mp1")).isPlaying());

        screen.findViewById(R.id.mute).performClick();
        assertTrue(screen.getSharedPreferences("HCDETECTOR", Context.MODE_PRIVATE).getBoolean("mute", false));

        showSurface(screen.findViewById(R.id.surfaceView));
        // The preview is running once the surface has been created and sized.
        assertTrue(shadowOf(camera(AdvancedScanActivity.class)).isPreviewing());
    }

    @Test
    public void advancedScanReleasesPlayersWhenReplacedOrPaused() {
        // Needed because the helper builds the screen, whose players are made during create and
        // resume.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        HomeActivityTest.assertPlayersReleasedWhenReplacedOrPaused(AdvancedScanActivity.class);
    }

    @Test
    public void scanInfraredBlinksOverThePreview() {
        ScanInfraredActivity screen = Robolectric.buildActivity(ScanInfraredActivity.class).setup().get();
        // The animation on imageView5 is an AlphaAnimation that repeats without end.
        Animation blink = screen.findViewById(R.id.imageView5).getAnimation();
        assertTrue(blink instanceof AlphaAnimation);
        assertEquals(Animation.INFINITE, blink.getRepeatCount());
        showSurface(screen.findViewById(R.id.surfaceView));
        assertTrue(shadowOf(camera(ScanInfraredActivity.class)).isPreviewing());
    }

    @Test
    public void sensitivityBarShowsAndStores130LessTheValue() {
        // A stored 50 shows as 130 − 50 = 80 progress and "80%".
        RuntimeEnvironment.getApplication().getSharedPreferences("HCDETECTOR", Context.MODE_PRIVATE)
                .edit().putInt("Sensitivity", 50).commit();
        SensitivityActivity screen = Robolectric.buildActivity(SensitivityActivity.class).setup().get();
        SeekBar bar = screen.findViewById(R.id.seekBar);
        TextView text = screen.findViewById(R.id.sentivityText);
        assertEquals(80, bar.getProgress());
        assertEquals("80%", text.getText().toString());

        // setProgress calls the change listener at once; 100 is stored as 130 − 100 = 30 and shown
        // as "100%".
        bar.setProgress(100);
        assertEquals("100%", text.getText().toString());
        assertEquals(30, screen.getSharedPreferences("HCDETECTOR", Context.MODE_PRIVATE).getInt("Sensitivity", 0));
    }

    @Test
    public void howToUseLoadsItsPage() {
        HowToUSeActivity screen = Robolectric.buildActivity(HowToUSeActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.howtouse);
        // The WebView shadow records the last address loaded.
        assertEquals("http://apps.example/hcd-how-to-use", shadowOf(page).getLastLoadedUrl());
    }
}
