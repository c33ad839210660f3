/*
 * Holds one found wireless device's name, address, type and signal strength, and derives the
 * display text, a suspicion flag and an icon from them. Equality goes by address alone, and the
 * detectors' contains checks rely on that to drop repeats.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import com.google.android.gms.common.util.Strings;

import galrevio.futureapps.com.hiddencamdetectoradsfree.R;

public class WirelessDevice{
    private String deviceAddress;
    private String deviceName;
    private String deviceType;
    private String signalStrength;

    /**
     * Matched as substrings of the lowercased name, so short entries also match inside ordinary
     * words; for example, "shipping" contains "ip".
     */
    private String[] suspiciousDeviceNameList =  {"cam","ip","hd","1080","720","ir","infrared","snake","360","footage","record","video","audio","4k","2k","8k", "web", "x-", "lollipop"};
    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * For example, name "Speaker" gives "Speaker", a newline, then "at " and the address.
     */
    public String getLogicalName()
    {
        return getDeviceName()+"\nat "+getDeviceAddress();
    }
    /**
     * Returns 1 at the first listed substring found in the name and 0 otherwise. The placeholder
     * name for unnamed devices contains none of the entries, so unnamed devices give 0.
     */
    public int  getSuspectMessage()
    {
        int suspectMessageVisibility = 0;
        for(String suspectName : suspiciousDeviceNameList)
        {
            if(getDeviceName().toLowerCase().contains(suspectName))
            {
                suspectMessageVisibility = 1;
                break;
            }
        }
        return suspectMessageVisibility;
    }
    public  int getDeviceIcon()
    {

        // A type that was never set makes the switch throw NullPointerException; an unknown type
        // returns 0.
        switch ( getDeviceType()) {

            case "Bluetooth":
                return R.drawable.round_bluetooth_searching_black_48dp;
            case "Wifi-Direct":
                return R.drawable.round_wifi_black_48dp;
            case "Wifi":
                return R.drawable.round_wifi_black_48dp;
        }
        return 0;
    }

    public String getSignalStrength() {
        return signalStrength;
    }
    public void setSignalStrength(int signalStrength) {
        // Kept as text, so -60 becomes "-60".
        this.signalStrength = String.valueOf(signalStrength);
    }


    public String getDeviceName() {
        // A null, empty or whitespace-only name gives the placeholder, so callers never receive
        // null.
        return (Strings.isEmptyOrWhitespace(deviceName) == true ? "Device name not found.." : deviceName);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * A String argument counts as equal when it matches this device's address. Two devices are
     * compared by address only, and a device with a null address throws NullPointerException when
     * compared with another device.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        else if (object instanceof String)
            return object.equals(deviceAddress);
        else if (!(object instanceof WirelessDevice))
            return false;

        WirelessDevice wirelessData = (WirelessDevice) object;
        return deviceAddress.equals(wirelessData.deviceAddress);
    }

}
