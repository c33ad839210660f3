/*
 * Holds two broadcast receivers that fill lists of WirelessDevice entries supplied by the caller.
 * WiFiDirectBroadcastReceiver starts peer discovery when Wi-Fi P2P becomes enabled. On each
 * peers-changed broadcast it asks the manager for the peer list and rebuilds its list as
 * "Wifi-Direct" entries. WifiScanReceiver rebuilds its list as "Wifi" entries from the latest
 * access point scan when scan results become available. Both replace the list contents on each
 * update rather than merge them, and neither registers itself or starts a Wi-Fi scan here.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import com.google.android.gms.common.util.Strings;

import java.util.Collection;
import java.util.List;

public class WifiDetector {
    /**
     * Being an inner class, it can only be created through a WifiDetector instance.
     */
    public class WiFiDirectBroadcastReceiver extends BroadcastReceiver {
        WifiP2pManager manager;
        WifiP2pManager.Channel channel;
        List<WirelessDevice> wifiDirectList;
        public WiFiDirectBroadcastReceiver(WifiP2pManager mManager, WifiP2pManager.Channel mChannel, List<WirelessDevice> wifiDirectList) {
            super();
            this.manager = mManager;
            this.channel = mChannel;
            this.wifiDirectList = wifiDirectList;
        }

        /**
         * Receives the current peer set and rebuilds the list from it. The signal strength field
         * here holds 1 when the peer supports service discovery and 0 when it does not; it is not
         * a signal level.
         */
        private WifiP2pManager.PeerListListener peerListListener = new WifiP2pManager.PeerListListener() {
            @Override
            public void onPeersAvailable(WifiP2pDeviceList peers) {
                Collection<WifiP2pDevice> deviceList = peers.getDeviceList();
                wifiDirectList.clear();
                for (WifiP2pDevice wifiDevice : deviceList) {
                    WirelessDevice wirelessDevice=new WirelessDevice();
                    wirelessDevice.setDeviceName(wifiDevice.deviceName);
                    wirelessDevice.setDeviceAddress(wifiDevice.deviceAddress);
                    wirelessDevice.setDeviceType("Wifi-Direct");
                    wirelessDevice.setSignalStrength(wifiDevice.isServiceDiscoveryCapable() ? 1 :0);
                    wifiDirectList.add(wirelessDevice);
                }
                if (deviceList.size() == 0) {
                    return;
                }
            }
        };

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                // Defaults to -1 when the extra is missing, which does not match the enabled
                // state.
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    // Found peers arrive later as WIFI_P2P_PEERS_CHANGED_ACTION broadcasts,
                    // handled below; the success and failure callbacks are ignored.
                    manager.discoverPeers(channel,
                            new WifiP2pManager.ActionListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure(int arg0) {
                                }
                            });
                } else {
                    // Wi-Fi P2P is not enabled
                }
            } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                if (manager != null) {
                    // The peer list comes back asynchronously through peerListListener.
                    manager.requestPeers(channel, peerListListener);
                }

            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            }
        }
    }
    public class WifiScanReceiver extends BroadcastReceiver {
        WifiManager wifiManager;
        List<WirelessDevice> wifiScanList;

        public WifiScanReceiver(WifiManager manager,List<WirelessDevice> wifiScanList){
            super();
            this.wifiManager= manager;
            this.wifiScanList=wifiScanList;
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // These are the results of the most recent completed scan.
                List<ScanResult> results = wifiManager.getScanResults();
                wifiScanList.clear();
                for(ScanResult scanResult : results)
                {
                    WirelessDevice wirelessDevice = new WirelessDevice();
                    wirelessDevice.setDeviceName(scanResult.SSID);
                    // The SSID also serves as the address, so WirelessDevice.equals treats two
                    // access points with the same SSID as one device.
                    wirelessDevice.setDeviceAddress(scanResult.SSID);
                    // From API 23 the name is built from the Passpoint operator name, or from the
                    // SSID when that is blank, with the venue name appended when present. For
                    // example, SSID "Cafe" with venue "Lobby" and no operator name gives "Cafe(
                    // Lobby )".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String logicalTag = scanResult.operatorFriendlyName.toString();
                        if(Strings.isEmptyOrWhitespace(logicalTag))
                            logicalTag = scanResult.SSID;
                        if(!Strings.isEmptyOrWhitespace(scanResult.venueName.toString()))
                            logicalTag += "( "+scanResult.venueName.toString() + " )";
                        wirelessDevice.setDeviceName(logicalTag);
                    }
                    wirelessDevice.setDeviceType("Wifi");
                    // level is the RSSI in dBm, for example -60, and is stored as text.
                    wirelessDevice.setSignalStrength(scanResult.level);
                    wifiScanList.add(wirelessDevice);
                }
            }
        }
    }
}
