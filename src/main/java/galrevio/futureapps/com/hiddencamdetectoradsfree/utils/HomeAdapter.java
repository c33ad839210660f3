/*
 * Fills an adapter view with home menu options, each shown as an icon, a button text and a card
 * built from a HomeOptions entry. A tap on any of those three views runs the same handler. An
 * option that has a screen class starts that activity. An option without one opens a web link
 * chosen by its id: 4 opens tips, 5 opens news and 7 opens help. Before the wired-camera screen
 * opens, the device is checked for a magnetic sensor. Without one, that result is saved through
 * UserPreferences together with the analytics object, and a message box is shown instead of the
 * new screen.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import galrevio.futureapps.com.hiddencamdetectoradsfree.DetectWiredCameraScreen;
import galrevio.futureapps.com.hiddencamdetectoradsfree.R;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.MagnetometerDetector;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeOptions> mHomeOptionsList;
    private FutureappsActivity activity;
    private Analytics analytics;
    public HomeAdapter(Context c, List<HomeOptions> list, Analytics analytics, FutureappsActivity activity) {
        mContext = c;
        mHomeOptionsList = list;
        this.activity=activity;
        this.analytics=analytics;
    }

    @Override
    public int getCount() {
        return mHomeOptionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHomeOptionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position also serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled rows are reused; the icon, text and listeners are set again below for this
        // position.
        if ( convertView == null) {
            convertView = inflater.inflate(R.layout.home_options, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.icon);
        Button button = convertView.findViewById(R.id.btn);

        final HomeOptions homeOptions = mHomeOptionsList.get(position);

        imageView.setImageResource(homeOptions.getIcon());
        button.setText(homeOptions.getName());

        ConstraintLayout card=convertView.findViewById(R.id.card);

        // A new listener is made on each call and replaces the one a recycled row held. It reads
        // the list when tapped, so it acts on whatever entry sits at this position at that moment.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mHomeOptionsList.get(position).getScreenClass()==null){
                    //In case class mapping is not there, then it opens link
                    switch (mHomeOptionsList.get(position).getId()){
                        case 4:
                            CommonUtils.openLink(activity, activity.getResources().getString(R.string.tips_tricks_link));
                            break;
                        case 7:
                            CommonUtils.openLink(activity, activity.getResources().getString(R.string.help_link));
                            break;
                        case 5:
                            CommonUtils.openLink(activity, activity.getResources().getString(R.string.news_link));
                            break;
                    }

                }else {
                    openScreen(mHomeOptionsList.get(position).getScreenClass());
                }
            }
        };

        card.setOnClickListener(onClickListener);
        button.setOnClickListener(onClickListener);
        imageView.setOnClickListener(onClickListener);

        return convertView;
    }

    private void openScreen(Class c){

        // Only this screen depends on the hardware check; any other class is started straight
        // away.
        if(c== DetectWiredCameraScreen.class){
            Boolean hasMagneticSensor= MagnetometerDetector.isMagneticSensorPresent(activity);

            if(hasMagneticSensor==false){
                UserPreferences.hasMagneticSensor(activity, analytics, false);
                // The device name replaces the "[XXXX]" placeholder in both the message and the
                // link. In the link, every space then becomes "+", so a device named "Model A1"
                // appears as "Model+A1".
                MessageBox.showMessage(activity, activity.getResources().getString(R.string.no_magnetic_sensor_title), activity.getResources().getString(R.string.no_magnetic_sensor_message).replace("[XXXX]", CommonUtils.getDeviceName(activity)), activity.getResources().getString(R.string.no_magnetic_sensor_link).replace("[XXXX]", CommonUtils.getDeviceName(activity)).replace(" ","+"));
                // Returning here keeps the wired-camera screen from starting on a device without
                // the sensor.
                return;
            }
        }

        // The screen is started from the activity passed to the constructor, not from mContext.
        Intent intent=new Intent(activity, c);
        activity.startActivity(intent);

    }
}
