/*
 * Robolectric test that starts Home, taps its option at index 6 and checks that the returned
 * intent names TellYourStoryScreen. The screen is then built from that same intent, its share
 * button is checked to open a chooser carrying the story text, and its back button to finish the
 * screen.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: the Tell your story option opens a screen that shares the user's story.
 */
@RunWith(RobolectricTestRunner.class)
public class TellYourStoryScreenTest {

    @Test
    public void optionOpensTheScreenWhoseButtonSharesTheStory() {
        Intent intent = Home.tapOption(Home.start(), 6);
        assertEquals(TellYourStoryScreen.class.getName(), intent.getComponent().getClassName());
        // Building from the intent that Home produced gives the screen the same intent the tap
        // would give it.
        TellYourStoryScreen screen = Robolectric.buildActivity(TellYourStoryScreen.class, intent).setup().get();

        screen.findViewById(R.id.share).performClick();
        // Sharing is wrapped in a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.tell_story_share), share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
