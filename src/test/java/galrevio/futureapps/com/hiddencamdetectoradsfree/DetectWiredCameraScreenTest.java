/*
 * Feeds fake magnetometer events to the wired camera screen and checks what it shows: the reading
 * number, the band message, the red marker's alpha, the count of tones played and the graph's
 * values. It also checks the home grid's no-sensor message when no magnetometer exists.
 * openFromHome adds the sensor before Home.start, so the screen finds a magnetometer to listen to.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Job 2: the wired camera screen turns magnetometer readings into a number, a band message, a
 * beep and the red marker.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectWiredCameraScreenTest {

    /**
     * A single sensor instance serves each test. Events are built with this instance so they reach
     * the listener the screen registered for it.
     */
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private SensorManager sensorManager;
    private DetectWiredCameraScreen screen;

    private void openFromHome() {
        // This is the SensorManager the screen obtains, so adding the sensor here makes the device
        // appear to have a magnetometer.
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(magnetometer);
        Intent intent = Home.tapOption(Home.start(), 0);
        assertEquals(DetectWiredCameraScreen.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(DetectWiredCameraScreen.class, intent).setup().get();
    }

    /** Sends a reading whose rounded axes give the magnitude value (on the x axis). */
    private void read(float value) {
        // With y and z at 0 the magnitude equals x, so read(81f) gives sqrt(81²) = 81, just above
        // the edge between 79 and 81.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{value, 0f, 0f}).build());
    }

    private String message() {
        return ((TextView) screen.findViewById(R.id.result_message)).getText().toString();
    }

    private float redAlpha() {
        return ((ImageView) screen.findViewById(R.id.red)).getAlpha();
    }

    @Test
    public void readingShowsNumberBandBeepMarkerAndInfoOnFirstStart() {
        openFromHome();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.detectWiredCamera), ((TextView) info.findViewById(R.id.title)).getText().toString());

        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{69.6f, 80.2f, 0.4f}).build());
        assertEquals("106", ((TextView) screen.findViewById(R.id.magnetic_reading)).getText().toString());
        assertEquals(screen.getString(R.string.magnetometer_potential_camera), message());
        assertEquals(1f, redAlpha(), 0f);
        // This single reading in the beeping band must play exactly one tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // yValues is read by reflection, so renaming that field breaks this test at run time
        // rather than at compile time.
        List<?> graph = ReflectionHelpers.getField(screen.findViewById(R.id.runningGraph), "yValues");
        assertEquals(Collections.singletonList(106f), graph);
        // With one value and no new one between the draws, both draws place the dot at x 0.
        assertEquals("a redraw puts the dot where it was", Arrays.asList(0f, 0f), dotsOfTwoDraws(screen.findViewById(R.id.runningGraph)));
    }

    /** Draws the graph twice with no new value between and returns the x of each dot drawn. */
    static List<Float> dotsOfTwoDraws(View graph) {
        List<Float> xs = new ArrayList<>();
        // Only drawCircle is overridden to record its x; every other drawing call still runs on
        // the 100×100 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                xs.add(cx);
            }
        };
        // Two draws of a graph with a single point yield two entries, one per circle drawn.
        graph.draw(canvas);
        graph.draw(canvas);
        return xs;
    }

    @Test
    public void bandsAtTheirEdges() {
        openFromHome();
        // Each row holds a reading, the expected message and the expected red alpha. The readings
        // sit one unit on each side of the band edges, between 49/51, 79/81, 99/101, 139/141 and
        // 499/501, so a shifted boundary fails.
        Object[][] bands = {
                {49f, R.string.magnetometer_no_camera, 0f},
                {51f, R.string.magnetometer_electronics_small, 0f},
                {79f, R.string.magnetometer_electronics_small, 0f},
                {81f, R.string.magnetometer_Potential_camera_electronics, 0.5f},
                {99f, R.string.magnetometer_Potential_camera_electronics, 0.5f},
                {101f, R.string.magnetometer_potential_camera, 1f},
                {139f, R.string.magnetometer_potential_camera, 1f},
                {141f, R.string.magnetometer_electronics_large, 0f},
                {499f, R.string.magnetometer_electronics_large, 0f},
                {501f, R.string.magnetometer_high_radiation, 0f},
        };
        // The readings go in rising order to the same screen, so each check sees only the latest
        // reading's message and alpha.
        for (Object[] band : bands) {
            read((Float) band[0]);
            assertEquals("reading " + band[0], screen.getString((Integer) band[1]), message());
            assertEquals("reading " + band[0], (Float) band[2], redAlpha(), 0f);
        }
        // Four of the ten readings play a tone, matching the four readings (81, 99, 101, 139) in
        // the bands with a nonzero marker.
        assertEquals(4, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void withoutMagnetometerTheHomeGridShowsTheNoSensorMessage() {
        // No sensor is added here, so the tap starts no activity and returns null; the home screen
        // shows a message dialog instead.
        HomeScreen home = Home.start();
        assertNull(Home.tapOption(home, 0));
        Dialog message = ShadowDialog.getLatestDialog();
        // The expected name is built like CommonUtils.getDeviceName: the maker, a space, then the
        // model.
        String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        assertEquals(home.getString(R.string.no_magnetic_sensor_message).replace("[XXXX]", deviceName),
                ((TextView) message.findViewById(R.id.message)).getText().toString());
        message.findViewById(R.id.link).performClick();
        // The link puts the device name in place of [XXXX] and replaces every space with +, so
        // "Google Pixel 4" becomes "Google+Pixel+4".
        assertEquals(home.getString(R.string.no_magnetic_sensor_link).replace("[XXXX]", deviceName).replace(" ", "+"),
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
