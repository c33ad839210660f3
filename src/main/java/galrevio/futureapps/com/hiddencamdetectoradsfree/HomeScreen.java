/*
 * Main menu screen: a grid of eight feature tiles, a rotating news ticker, bottom navigation and
 * an overflow popup menu. onCreate counts the app open, builds the options for HomeAdapter, starts
 * the ticker, wires the navigation and menu listeners and asks for user consent. The ticker's
 * Runnable reposts itself every five seconds through newsHandler until onDestroy clears it. Bottom
 * navigation selections are routed into onOptionsItemSelected, and popup menu choices go to
 * onMenuItemClick. Pressing back opens the rating prompt instead of finishing directly.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.MagnetometerDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.Analytics;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.CommonUtils;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.HomeAdapter;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.HomeOptions;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.MessageBox;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class HomeScreen extends FutureappsActivity implements PopupMenu.OnMenuItemClickListener{


    /**
     * Index of the next headline to show; starting at 1 makes the first rotation show the second
     * headline.
     */
    int newsCount = 1;
    /**
     * Shared by every repost of the ticker Runnable so onDestroy can cancel them all in one call.
     */
    final Handler newsHandler = new Handler();
    Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        //Initialize Analytics
        UserPreferences.updateAppOpenAcount(this);
        // Created after the open count is updated and shared with HomeAdapter and the magnetometer
        // check.
        analytics = new Analytics(this);

        GridView gridView = findViewById(R.id.gridView);
        // Ids run 0 to 7; the tips, news and help entries carry a null screen class.
        List<HomeOptions> options = new ArrayList<>();
        options.add(new HomeOptions(0, R.drawable.round_insights_black_48dp, getResources().getString(R.string.detectWiredCamera), DetectWiredCameraScreen.class));
        options.add(new HomeOptions(1, R.drawable.round_settings_remote_black_48dp, getResources().getString(R.string.detectInfraredCamera), DetectInfraredCameraScreen.class));
        options.add(new HomeOptions(2, R.drawable.round_wifi_black_48dp, getResources().getString(R.string.detectwirelessCamera), DetectWirelessCameraScreen.class));
        options.add(new HomeOptions(3, R.drawable.round_center_focus_strong_black_48dp, getResources().getString(R.string.lenseDetector), LensDetectorScreen.class));
        options.add(new HomeOptions(4, R.drawable.round_emoji_objects_black_48dp, getResources().getString(R.string.tipsTricks), null));
        options.add(new HomeOptions(5, R.drawable.outline_attribution_black_48, getResources().getString(R.string.hidden_cam_in_news), null));
        options.add(new HomeOptions(6, R.drawable.round_insert_emoticon_black_48dp, getResources().getString(R.string.tellStory), TellYourStoryScreen.class));
        options.add(new HomeOptions(7, R.drawable.outline_help_outline_black_48, getResources().getString(R.string.help), null));

        gridView.setAdapter(new HomeAdapter(this, options,analytics,this));

                TextSwitcher newsText = findViewById(R.id.news);
        newsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticker opens the same fixed video whichever headline is showing.
                CommonUtils.openLink(HomeScreen.this, "https://youtu.be/iv2z6JxFXIQ");
            }
        });
        setTextSwitcherAnimation(newsText);

        //Bottom Navigation
        BottomNavigationView bottomNavigationView =  findViewById(R.id.bottomNavigationView);
        //handle navigation selection
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
        {
            public boolean onNavigationItemSelected(@NonNull MenuItem item)
            {
                // Routing through onOptionsItemSelected gives bottom navigation the premium,
                // email, website and privacy handling; other ids fall through to super.
                return onOptionsItemSelected(item);
            }
        });

        final ImageView moreMenuImg = findViewById(R.id.more_menu);
        // Only ACTION_UP opens the menu; its case falls into the default break, and returning true
        // consumes every event, including the down event, so the later up event is delivered here.
        moreMenuImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        openMoreMenu(moreMenuImg);
                    default:
                        break;
                }
                return true;
            }
        });

        // Shown last, after all views and listeners are set up.
        MessageBox.showConsent(this, this.getResources().getString(R.string.user_consent_title), this.getResources().getString(R.string.user_consent_message));
    }

    /**
     * The incoming text slides in from 1500 px to the right and the outgoing text slides out 1500
     * px to the left, 500 ms each with easing, then the rotation starts.
     */
    private void setTextSwitcherAnimation(TextSwitcher news) {
        Animation in = new TranslateAnimation(1500f, 0,0f , 0f);
        in.setDuration(500);
        in.setInterpolator(new AccelerateDecelerateInterpolator());
        Animation out = new TranslateAnimation(0f,-1500f,0f,0f);
        out.setDuration(500);
        out.setInterpolator(new AccelerateDecelerateInterpolator());
        news.setInAnimation(in);
        news.setOutAnimation(out);
        setUpNews(news);
    }

    private void setUpNews(final TextSwitcher news) {
        final ArrayList<String> newsArray = new ArrayList<>();
        newsArray.add(getResources().getString(R.string.news_1));
        newsArray.add(getResources().getString(R.string.news_2));
        newsArray.add(getResources().getString(R.string.news_3));

        Runnable newsTask = new Runnable() {
            public void run() {
                // Wraps the index: with three headlines the runs at 5 s and 10 s show indices 1
                // and 2, and at 15 s the count of 3 resets to 0 and the first headline shows.
                if(newsCount >= newsArray.size()) {
                    newsCount = 0;
                }
                news.setText(newsArray.get(newsCount));
                newsCount++;
                // Reposts this same Runnable, which keeps the rotation going until onDestroy
                // clears newsHandler.
                newsHandler.postDelayed(this, 5000);
            }
        };newsHandler.postDelayed(newsTask, 5000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending ticker post, so no Runnable runs against a destroyed
        // activity.
        newsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On a tile, a touch-down highlights it; a touch-up restores the card background and opens
     * className, and a move restores the background without opening anything.
     */
    private void setTouchListnerForOptions(Button option, final Class className) {

        final int sdk = android.os.Build.VERSION.SDK_INT;

        option.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(getResources().getColor(R.color.touchColor));
                        break;
                    case MotionEvent.ACTION_UP:
                        // setBackground exists only from Jelly Bean (API 16), so older releases
                        // use setBackgroundDrawable.
                        if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            v.setBackgroundDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.card));
                        } else {
                            v.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.card));
                        }
                        // The wired-camera screen needs a magnetometer; without one, the absence
                        // is recorded and an alert with the device name in place of [XXXX] is
                        // shown instead of opening the screen.
                        if(className == DetectWiredCameraScreen.class) {
                            Boolean hasMagneticSensor = MagnetometerDetector.isMagneticSensorPresent(HomeScreen.this);
                            if(!hasMagneticSensor) {
                                UserPreferences.hasMagneticSensor(HomeScreen.this, analytics,false);
                                String magnetometerAlertTitle = getResources().getString(R.string.no_magnetic_sensor_title);
                                String magnetometerAlertMessage = getResources().getString(R.string.no_magnetic_sensor_message);
                                String magnetometerAlertButtonLink = getResources().getString(R.string.no_magnetic_sensor_link);
                                magnetometerAlertMessage = magnetometerAlertMessage.replace("[XXXX]", CommonUtils.getDeviceName(HomeScreen.this));
                                // Spaces become '+' so the device name fits in the link's query
                                // text.
                                magnetometerAlertButtonLink = magnetometerAlertButtonLink.replace("[XXXX]", CommonUtils.getDeviceName(HomeScreen.this)).replace(" ","+");
                                MessageBox.showMessage(HomeScreen.this, magnetometerAlertTitle, magnetometerAlertMessage, magnetometerAlertButtonLink);
                                // Leaves the switch before the Intent lines, so no screen opens.
                                break;
                            }
                        }
                        Intent intent = new Intent(HomeScreen.this, className);
                        startActivity(intent);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            v.setBackgroundDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.card));
                        } else {
                            v.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.card));
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void openMoreMenu(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        // This activity is the click listener, so choices arrive in onMenuItemClick.
        menu.setOnMenuItemClickListener(this);
        menu.inflate(R.menu.menu);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Returns true for every item, including ids with no case, so a click never passes on to
        // other handlers.
        switch (item.getItemId()){
            case R.id.share:
                shareApp();
                break;

            case R.id.dark_theme:
                MessageBox.showThemeDialog(this);
                break;

            case R.id.language:
                MessageBox.showLanguageDialog(this);
                break;

            case R.id.about_us:
                CommonUtils.openLink(this, this.getResources().getString(R.string.about_futureapps_link));
                break;

            case R.id.iphone:
                CommonUtils.openLink(this, "https://itunes.apple.com/us/app/hidden-spy-camera-detector/id1341298455?ls=1&mt=8");
                break;
            case R.id.subscribe:
                CommonUtils.openLink(this, this.getResources().getString(R.string.subscribe_link));
                break;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reached both from the options menu and from bottom navigation; the four handled ids
        // return true and the rest go to super.
        switch (item.getItemId()){
            case R.id.premium:
                String premiumAlertTitle = getResources().getString(R.string.get_premium_title);
                String premiumAlertMessage = getResources().getString(R.string.get_premium_message);
                String premiumAlertButtonLink= "https://play.google.com/store/apps/details?id=galrevio.futureapps.com.hiddencamdetectoradsfree";
                MessageBox.showMessage(this, premiumAlertTitle, premiumAlertMessage, premiumAlertButtonLink);
                return true;
            case R.id.email:
                CommonUtils.sendEmail(this);
                return true;
            case R.id.website:
                CommonUtils.openLink(this, this.getResources().getString(R.string.website_link));
                return true;
            case R.id.privacy:
                CommonUtils.openLink(this, this.getResources().getString(R.string.privacy_policy_link));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a plain-text share with the Play Store address for the running package name and
     * offers it through a chooser.
     */
    private void shareApp()
    {
        try
        {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Try hidden camera detector app");
            String body = "\nI like hidden camera detector app to detect spy camera at hotel rooms, guest rooms and changing rooms. Try this out!\n" +
                    "\nhttps://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName()+"\n\n";
            i.putExtra(Intent.EXTRA_TEXT, body);
            // Any exception from starting the chooser is caught below and ignored, leaving the
            // screen unchanged.
            startActivity(Intent.createChooser(i, "Select Facebook or any other social media"));

        }
        catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The rating prompt closes the screen itself, through exitScreen.
        MessageBox.showRatingMessage(this);
    }
}
