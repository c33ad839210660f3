/*
 * Drives the older magnetometer screen under Robolectric. Setup registers a fake magnetic-field
 * sensor and makes any media playable. Each test then builds the screen and pushes readings to
 * every listener. The tests check the value text, band label, marker alpha, graph points, beep
 * players, mute preference, link and one-time disclaimer that follow. The static player-release
 * helper is shared with OlderScreensTest, which passes the advanced scan screen class instead.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * Job 12: the older magnetometer screen with its bands, graph, beeps and mute.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Listeners only get a reading when the same sensor object is both added to the manager and
     * named in the event, so one instance is kept for both.
     */
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private SensorManager sensorManager;

    @Before
    public void deviceWithMagnetometerAndBeep() {
        // Fetched in each setup, since every test runs against its own application and so its own
        // sensor manager.
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Once added, the sensor can be found on this manager by any screen that asks for a
        // magnetic-field sensor.
        shadowOf(sensorManager).addSensor(magnetometer);
        // The device's part: the media the players are given can be played.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * Sends one reading with the value on the first axis and zero on the others, so the total
     * shown equals the value: a reading of 100 shows as "100".
     */
    private void read(float value) {
        // The event goes to whatever listeners are registered at that moment, so the screen must
        // already be resumed before this is called.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{value, 0f, 0f}).build());
    }

    @Test
    public void readingsBandsBeepsMuteAndDisclaimerOnce() {
        // setup() runs create, start, resume and visible, so the disclaimer dialog and the sensor
        // listener both exist before the first reading.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity screen = controller.get();
        // The disclaimer shows on the first start only; the last block of this method checks that
        // a second start within the same test shows none.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 100 lies inside the 81–119 band checked in bandsAtTheirEdges, so it gives that band's
        // label, a half-alpha marker and the soft beep player "mp".
        read(100f);
        assertEquals("100", ((TextView) screen.findViewById(R.id.textView3)).getText().toString());
        assertEquals("Potential camera / small speaker detected", ((TextView) screen.findViewById(R.id.displaydevice)).getText().toString());
        assertEquals(0.5f, screen.findViewById(R.id.imageView4).getAlpha(), 0f);
        // Private fields are read by name, so renaming "mp", "mp1" or "yValues" breaks these
        // checks.
        MediaPlayer soft = ReflectionHelpers.getField(screen, "mp");
        assertTrue(soft.isPlaying());
        // One reading adds exactly one point to the graph view's list.
        List<?> graph = ReflectionHelpers.getField(screen.findViewById(R.id.advancedGraph), "yValues");
        assertEquals(1, graph.size());
        // Draws the graph twice through the helper in DetectWiredCameraScreenTest and expects the
        // dot in the same place both times.
        assertEquals("a redraw puts the dot where it was", Arrays.asList(0f, 0f),
                DetectWiredCameraScreenTest.dotsOfTwoDraws(screen.findViewById(R.id.advancedGraph)));

        // A mute click swaps the icon and stores "mute" as true in the "HCDETECTOR" preferences.
        ImageView mute = screen.findViewById(R.id.mute);
        mute.performClick();
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        assertTrue(screen.getSharedPreferences("HCDETECTOR", Context.MODE_PRIVATE).getBoolean("mute", false));
        // Pausing and resuming shows that the icon still reflects the stored preference after the
        // screen comes back.
        controller.pause().resume();
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());

        // The how-to-use button starts a view intent whose data is the page address.
        screen.findViewById(R.id.howtouse).performClick();
        assertEquals("http://apps.example/hcd-how-to-use", shadowOf(screen).getNextStartedActivity().getDataString());

        // Reset clears the record of the earlier dialog, so a null after the second start means no
        // disclaimer was shown at all.
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playersAreReleasedWhenReplacedOrPaused() {
        assertPlayersReleasedWhenReplacedOrPaused(HomeActivity.class);
    }

    /** The players made in onCreate go at the first resume, and those made then go at the pause. */
    static void assertPlayersReleasedWhenReplacedOrPaused(Class<? extends Activity> screen) {
        // Only create() is run here, so the players made in onCreate can be captured before resume
        // replaces them.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
        MediaPlayer created = ReflectionHelpers.getField(controller.get(), "mp");
        controller.start().resume();
        // END is the shadow state a player reaches once released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created).getState());
        // "mp1" is read after resume, so it holds the player made then, which the pause must
        // release.
        MediaPlayer resumed = ReflectionHelpers.getField(controller.get(), "mp1");
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(resumed).getState());
    }

    @Test
    public void bandsAtTheirEdges() {
        // Each row gives a reading, the expected label and the expected marker alpha. Readings sit
        // one unit inside each band edge, e.g. 119 and 121 either side of 120.
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Object[][] bands = {
                {44f, "No potential camera detected", 0f},
                {46f, "Computer / TV / Mobile detected", 0f},
                {59f, "Computer / TV / Mobile detected", 0f},
                {81f, "Potential camera / small speaker detected", 0.5f},
                {119f, "Potential camera / small speaker detected", 0.5f},
                {121f, "Potential camera detected", 1f},
                {139f, "Potential camera detected", 1f},
                {141f, "Detected high radiation", 0f},
        };
        // Readings go in rising order, so each check also covers the move out of the band before
        // it.
        for (Object[] band : bands) {
            read((Float) band[0]);
            assertEquals("reading " + band[0], band[1], ((TextView) screen.findViewById(R.id.displaydevice)).getText().toString());
            assertEquals("reading " + band[0], (Float) band[2], screen.findViewById(R.id.imageView4).getAlpha(), 0f);
        }
        // After the 141 reading, the strong beep player "mp1" is playing.
        MediaPlayer strong = ReflectionHelpers.getField(screen, "mp1");
        assertTrue(strong.isPlaying());
        // Between the bands the label stays and the marker goes out.
        read(70f);
        // 70 lies between 59 and 81, outside every listed band, so the label keeps the last text
        // set.
        assertEquals("Detected high radiation", ((TextView) screen.findViewById(R.id.displaydevice)).getText().toString());
        // Written as "not above zero" so that a fully transparent marker passes.
        assertFalse(screen.findViewById(R.id.imageView4).getAlpha() > 0f);
    }
}
