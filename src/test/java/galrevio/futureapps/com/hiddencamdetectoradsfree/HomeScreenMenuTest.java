/*
 * Opens the home screen's more menu and drives its items through onMenuItemClick. Entries are
 * picked in the theme and language list dialogs, and the screen recreation each pick causes is
 * followed. Before and after every test the static AppCompat delegate registry is emptied and
 * night mode set back, so a recreation touches only this test's screen. The stored preferences are
 * read through UserPreferences, and the new screen's configuration and resources are checked.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;

import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;

/**
 * Job 9: the more menu shares the app, switches theme and language, and opens the app's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenMenuTest {

    /**
     * AppCompat keeps the screens of every earlier test of this JVM and recreates them all when the
     * night mode changes; they are forgotten, and the mode the app starts with is put back.
     */
    @Before
    @After
    public void forgetEarlierScreens() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        // Night mode is process-wide static state; without this, a dark theme chosen here would
        // carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
    }

    /** Opens the more menu as a finger lifting off its image does, and returns its items. */
    private static Menu openMoreMenu(HomeScreen home) {
        // Only an ACTION_UP at (0, 0) is sent; the popup that appears is checked in
        // moreMenuSharesAndOpensPages.
        home.findViewById(R.id.more_menu).dispatchTouchEvent(
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // A second PopupMenu is inflated from the same resource only to get MenuItem objects to
        // pass to onMenuItemClick; it is never shown.
        PopupMenu popup = new PopupMenu(home, home.findViewById(R.id.more_menu));
        popup.inflate(R.menu.menu);
        return popup.getMenu();
    }

    /** Picks an item of the latest list dialog and waits for the screen it recreates. */
    private static HomeScreen pick(HomeScreen home, int item) {
        // The theme and language items show an AppCompat list dialog, and item is the position in
        // its list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        // Idling runs the recreation that the pick posts.
        ShadowLooper.idleMainLooper();
        // The activity shadow keeps the controller that built the screen in its "controller"
        // field; after recreation, get() returns the new instance.
        ActivityController<HomeScreen> controller = ReflectionHelpers.getField(shadowOf(home), "controller");
        return controller.get();
    }

    @Test
    public void moreMenuSharesAndOpensPages() {
        HomeScreen home = Home.start();
        Menu menu = openMoreMenu(home);
        // The latest popup window is showing, which proves the touch opened the menu.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Share is sent through a chooser, as the wrapped EXTRA_INTENT shows.
        home.onMenuItemClick(menu.findItem(R.id.share));
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        home.onMenuItemClick(menu.findItem(R.id.about_us));
        assertEquals(home.getString(R.string.about_futureapps_link), shadowOf(home).getNextStartedActivity().getDataString());
        // The iphone item opens a fixed store address.
        home.onMenuItemClick(menu.findItem(R.id.iphone));
        assertEquals("https://itunes.apple.com/us/app/hidden-spy-camera-detector/id1341298455?ls=1&mt=8",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.onMenuItemClick(menu.findItem(R.id.subscribe));
        assertEquals(home.getString(R.string.subscribe_link), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void themeDialogStoresAndAppliesNightMode() {
        HomeScreen home = Home.start();
        home.onMenuItemClick(openMoreMenu(home).findItem(R.id.dark_theme));
        // Position 0 of the theme list stores MODE_NIGHT_YES.
        HomeScreen recreated = pick(home, 0);
        // A different instance shows that the pick recreated the screen.
        assertNotSame(home, recreated);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, UserPreferences.getThemePref(recreated));
        assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // 0xFF121212 is backgroundColor as resolved from night resources, so this shows that
        // night-qualified resources are in use.
        assertEquals(0xFF121212, recreated.getResources().getColor(R.color.backgroundColor, recreated.getTheme()));
    }

    @Test
    public void languageDialogStoresTheLanguageAndDefaultStoresTheDevicesOwn() {
        HomeScreen home = Home.start();
        home.onMenuItemClick(openMoreMenu(home).findItem(R.id.language));
        // Position 4 of the language list is French, stored as "fr" and applied to the recreated
        // screen's locale.
        HomeScreen french = pick(home, 4);
        assertEquals("fr", UserPreferences.getLocale(french));
        assertEquals("fr", french.getResources().getConfiguration().getLocales().get(0).getLanguage());

        french.onMenuItemClick(openMoreMenu(french).findItem(R.id.language));
        // Position 2 is the device default; the device language here is English, so "en" is
        // stored.
        HomeScreen device = pick(french, 2);
        assertEquals("en", UserPreferences.getLocale(device));
        assertEquals("en", device.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
