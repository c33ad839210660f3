/*
 * Taps home grid options through the Home helper and lets the news ticker advance by moving the
 * main looper clock. It also presses the bottom bar items, the premium one included. Each check
 * reads the intent that was started, its data, action or wrapped extras, or the texts of the
 * premium dialog.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Jobs 6 and 8: the home screen's links, news ticker and bottom navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenLinksTest {

    @Test
    public void linkOptionsAndNewsTickerOpenTheirPages() {
        HomeScreen home = Home.start();
        // Grid positions 4, 5 and 7 open the tips, news and help pages taken from string
        // resources.
        assertEquals(home.getString(R.string.tips_tricks_link), Home.tapOption(home, 4).getDataString());
        assertEquals(home.getString(R.string.news_link), Home.tapOption(home, 5).getDataString());
        assertEquals(home.getString(R.string.help_link), Home.tapOption(home, 7).getDataString());

        // Robolectric's ViewAnimator shadow keeps its own displayed index, so under it TextSwitcher
        // writes every new text to its second view.
        TextSwitcher news = home.findViewById(R.id.news);
        // Before any switch, the first news text sits in the first child.
        assertEquals(home.getString(R.string.news_1), ((TextView) news.getChildAt(0)).getText().toString());
        // The ticker runs news_2, news_3, then back to news_1, so it wraps after three texts.
        int[] next = {R.string.news_2, R.string.news_3, R.string.news_1};
        for (int text : next) {
            // Moving the main looper clock on by five seconds moves the ticker on by one text.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(home.getString(text), ((TextView) news.getChildAt(1)).getText().toString());
        }
        // A tap on the ticker opens a fixed video address.
        news.performClick();
        assertEquals("https://youtu.be/iv2z6JxFXIQ", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void bottomNavigationShowsPremiumAndOpensMailAndPages() {
        HomeScreen home = Home.start();
        // Premium shows a dialog whose title and message come from resources; its link opens the
        // store page for this app's package id.
        home.findViewById(R.id.premium).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.get_premium_title), ((TextView) premium.findViewById(R.id.title)).getText().toString());
        assertEquals(home.getString(R.string.get_premium_message), ((TextView) premium.findViewById(R.id.message)).getText().toString());
        premium.findViewById(R.id.link).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=galrevio.futureapps.com.hiddencamdetectoradsfree",
                shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.email).performClick();
        // The send intent is wrapped as EXTRA_INTENT of the started intent, as a chooser does.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@apps.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Website and privacy each open a link taken from string resources.
        home.findViewById(R.id.website).performClick();
        assertEquals(home.getString(R.string.website_link), shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.privacy).performClick();
        assertEquals(home.getString(R.string.privacy_policy_link), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
