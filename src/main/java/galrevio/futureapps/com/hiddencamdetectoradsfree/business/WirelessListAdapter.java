/*
 * Supplies the rows of an Android list view of wireless devices, one row for each element of the
 * list handed to the constructor. Each row shows the device icon and its logical name above a
 * message badge with rounded corners. The badge is green with the non-suspicious text when the
 * device's suspect message is 0, and red with the suspicious text for any other value. The adapter
 * keeps the caller's list object rather than a copy, so its count and rows follow that list as it
 * stands when the view asks.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galrevio.futureapps.com.hiddencamdetectoradsfree.R;

import java.util.ArrayList;
import java.util.List;

public class WirelessListAdapter extends BaseAdapter {
    Context context;
    List<WirelessDevice> wirelessDevices = new ArrayList<>();

    public WirelessListAdapter(Context context, List<WirelessDevice> wirelessDevices) {
        this.context = context;
        // The caller's list object itself is kept, so items added to or removed from it show up on
        // the next getCount and getView calls.
        this.wirelessDevices = wirelessDevices;
    }

    @Override
    public int getCount() {
        return wirelessDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return wirelessDevices.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list offers no recycled one. A recycled row still
        // holds the values of the device it last showed, so each view below is set again for this
        // position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.wireless_devices_list, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.icon);
        try {
            imageView.setImageResource(wirelessDevices.get(position).getDeviceIcon());
        } catch (Exception e) {
        }

        TextView deviceName = convertView.findViewById(R.id.deviceName);
        TextView message = convertView.findViewById(R.id.message);

        deviceName.setText(wirelessDevices.get(position).getLogicalName());

        // A fresh drawable is made for each call, so recycled rows never share a background whose
        // colour another row would change.
        GradientDrawable gd = new GradientDrawable();
        // The corner radius comes from a dimension resource, which is already converted to pixels.
        gd.setCornerRadius(context.getResources().getDimension(R.dimen.wireless_suspicious_msg_corner));

        // 0 marks a device that is not suspicious
        if (wirelessDevices.get(position).getSuspectMessage() == 0) {
            gd.setColor(context.getResources().getColor(R.color.greenBackground));
            message.setText(context.getResources().getString(R.string.wireless_non_suspicious_device_msg));
        } else {
            gd.setColor(context.getResources().getColor(R.color.redBackground));
            message.setText(context.getResources().getString(R.string.wireless_suspicious_device_msg));
        }
        message.setBackground(gd);

        return convertView;
    }
}
