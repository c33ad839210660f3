package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reaches the app's screens as a user does: starts the home screen, agrees to the consent sheet
 * and taps a grid option.
 */
final class Home {

    static HomeScreen start() {
        ShadowDialog.reset();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
            ShadowDialog.reset();
        }
        return home;
    }

    /** Taps the option at position and returns the screen it started, or null. */
    static Intent tapOption(HomeScreen home, int position) {
        GridView grid = home.findViewById(R.id.gridView);
        View option = grid.getAdapter().getView(position, null, grid);
        option.findViewById(R.id.card).performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
