/*
 * Drives the wireless screen with fake Wi-Fi scan results, a Wi-Fi Direct peer list, classic
 * Bluetooth discovery broadcasts and BLE scan callbacks, then reads the list rows back through its
 * adapter. The tests cover row order and marking, one row for a Bluetooth device found repeatedly
 * by both paths, pull to refresh, stopping and restarting the BLE scan, the denied-permission
 * dialogs, and WirelessDevice's name rule. The helpers reach the screen's listeners through the
 * registered receivers or by reflection.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.WifiDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.WirelessDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 4: the wireless screen lists nearby Wi-Fi, Wi-Fi Direct and Bluetooth devices and marks
 * camera-like names.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectWirelessCameraScreenTest {

    /**
     * Granting all three lets the screen start its scans at once.
     * eachDeniedPermissionShowsItsMessage answers the permission request in this same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION};

    private DetectWirelessCameraScreen openFromHome() {
        Intent intent = Home.tapOption(Home.start(), 2);
        assertEquals(DetectWirelessCameraScreen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetectWirelessCameraScreen.class, intent).setup().get();
    }

    private static android.net.wifi.ScanResult wifi(String ssid) {
        // The arguments are the SSID, the BSSID, empty capabilities, a level of -60 dBm and a
        // frequency of 2412 MHz, which is Wi-Fi channel 1.
        android.net.wifi.ScanResult result = ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", "", -60, 2412);
        result.operatorFriendlyName = "";
        result.venueName = "";
        return result;
    }

    private static BluetoothDevice bluetooth(String address, String name) {
        // The adapter hands back a device for the address, and the shadow gives it the name the
        // screen will read.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    private static void foundClassic(BluetoothDevice device) {
        // ACTION_FOUND carrying EXTRA_DEVICE is the broadcast classic discovery sends. Sending it
        // through the application delivers it to the screen's registered receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds each row fresh, so rows can be read even though
            // the ListView is never laid out.
            View row = list.getAdapter().getView(i, null, list);
            // Each row becomes one "name | message" line. The name's own text includes the "\nat
            // ..." second line, as the expectations show.
            rows.append(((TextView) row.findViewById(R.id.deviceName)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.message)).getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void devicesOfEachKindAppearWithinASecondAndCameraNamesAreMarked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        DetectWirelessCameraScreen screen = openFromHome();
        assertEquals(screen.getString(R.string.enable_wireless_component_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Idling runs the main-thread work scheduled within one second. No device is known yet, so
        // the empty view is visible.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDevice).getVisibility());

        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The scan results are set before the broadcast, so the receiver that reads them gets the
        // camera-like SSID.
        shadowOf(wifiManager).setScanResults(Arrays.asList(wifi("HD-Cam 1080")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        WifiP2pDevice peer = new WifiP2pDevice();
        peer.deviceName = "Printer";
        peer.deviceAddress = "02:00:00:00:00:01";
        // The peer listener is taken from the registered Wi-Fi Direct receiver and called
        // directly, which stands in for a real peer request.
        WifiP2pManager.PeerListListener peers = ReflectionHelpers.getField(
                receiver(WifiDetector.WiFiDirectBroadcastReceiver.class), "peerListListener");
        peers.onPeersAvailable(new WifiP2pDeviceList(new ArrayList<>(Arrays.asList(peer))));
        foundClassic(bluetooth("00:00:00:00:00:02", "Headphones"));
        BluetoothManager bluetoothManager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        // The arguments are the device, no scan record, an RSSI of -50 and a timestamp of 0.
        ScanResult ble = new ScanResult(bluetooth("00:00:00:00:00:03", "Spy Camera"), null, -50, 0);
        // Every callback registered with the shadow scanner receives the result. Callback type 1
        // is CALLBACK_TYPE_ALL_MATCHES.
        for (ScanCallback callback : shadowOf(bluetoothManager.getAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, ble);
        }
        // This second idle lets list updates posted by the four sources land before the rows are
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ListView list = screen.findViewById(R.id.wirelessDevicesList);
        String suspicious = screen.getString(R.string.wireless_suspicious_device_msg);
        String safe = screen.getString(R.string.wireless_non_suspicious_device_msg);
        // The expected order is Wi-Fi, then Wi-Fi Direct, then BLE, then classic Bluetooth. The
        // Wi-Fi row shows its SSID on both lines, while the others show their address. Rows whose
        // names hold a camera word get the suspicious message.
        assertEquals("HD-Cam 1080\nat HD-Cam 1080 | " + suspicious + "\n"
                + "Printer\nat 02:00:00:00:00:01 | " + safe + "\n"
                + "Spy Camera\nat 00:00:00:00:00:03 | " + suspicious + "\n"
                + "Headphones\nat 00:00:00:00:00:02 | " + safe + "\n", rows(list));
        assertEquals(View.GONE, screen.findViewById(R.id.noDevice).getVisibility());

        // Leaving the screen must show a toast asking the user to turn the radios off.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.turn_off_wireless_component), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBluetoothDeviceReportedSeveralTimesKeepsOneRow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        DetectWirelessCameraScreen screen = openFromHome();
        BluetoothDevice device = bluetooth("00:00:00:00:00:04", "Speaker");
        // The same device is reported twice by broadcast and once more by BLE with a different
        // RSSI. Only one row is expected, so matching goes by the device, not by the report.
        foundClassic(device);
        foundClassic(device);
        BluetoothManager bluetoothManager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        for (ScanCallback callback : shadowOf(bluetoothManager.getAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(device, null, -40, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Speaker\nat 00:00:00:00:00:04 | " + screen.getString(R.string.wireless_non_suspicious_device_msg) + "\n",
                rows(screen.findViewById(R.id.wirelessDevicesList)));

        // Pulling down rescans: Bluetooth starts again from an empty list. (The layout calls its
        // listener at the end of the spinner's animation, which Robolectric does not draw.)
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(screen.findViewById(R.id.pullToRefresh), "mListener");
        // Calling the listener directly stands in for the swipe gesture.
        pull.onRefresh();
        // After the refresh the list must be empty and the empty view visible again.
        assertEquals("", rows(screen.findViewById(R.id.wirelessDevicesList)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDevice).getVisibility());
    }

    @Test
    public void pausingStopsTheBluetoothScanAndResumingStartsOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The screen is built directly, with no home intent, consent or grid. setup leaves it
        // resumed, so one BLE callback should already be registered.
        ActivityController<DetectWirelessCameraScreen> screen = Robolectric.buildActivity(DetectWirelessCameraScreen.class).setup();
        BluetoothManager bluetoothManager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothLeScanner scanner = bluetoothManager.getAdapter().getBluetoothLeScanner();
        assertEquals(1, shadowOf(scanner).getScanCallbacks().size());
        screen.pause();
        assertEquals(0, shadowOf(scanner).getScanCallbacks().size());
        screen.resume();
        // The scanner is fetched again from the adapter, so the check does not depend on resume
        // reusing the same scanner object.
        assertEquals(1, shadowOf(bluetoothManager.getAdapter().getBluetoothLeScanner()).getScanCallbacks().size());
    }

    @Test
    public void eachDeniedPermissionShowsItsMessage() {
        // Nothing is granted, so opening the screen makes it request permissions, and all three
        // are answered as denied.
        DetectWirelessCameraScreen screen = openFromHome();
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        List<String> titles = new ArrayList<>();
        // Home.start cleared the dialog list, so this collects every dialog shown after that.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            titles.add(((TextView) dialog.findViewById(R.id.title)).getText().toString());
        }
        // The expected list holds one Bluetooth title for the two Bluetooth permissions, followed
        // by the location title.
        assertEquals(Arrays.asList(screen.getString(R.string.bluetooth_permission_denied_title),
                screen.getString(R.string.location_permission_denied_title)), titles);
    }

    @Test
    public void suspiciousNamesContainACameraWord() {
        // Each pair holds a name and its expected getSuspectMessage result, where 1 means
        // suspicious and 0 does not. A null name must give 0 without throwing.
        String[][] names = {{"IPCAM_2F", "1"}, {"Baby Monitor 720", "1"}, {"Shirt", "1"}, {"Living Room TV", "0"},
                {"Galaxy Buds", "0"}, {null, "0"}};
        for (String[] name : names) {
            WirelessDevice device = new WirelessDevice();
            device.setDeviceName(name[0]);
            // The name itself is the assertion message, so a failing pair identifies itself.
            assertEquals(name[0], Integer.parseInt(name[1]), device.getSuspectMessage());
        }
    }

    /**
     * Returns the first receiver registered on the application that has the given type. If none is
     * registered, it throws AssertionError, so a missing receiver fails with its class name.
     */
    private static Object receiver(Class<?> type) {
        for (ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.broadcastReceiver)) {
                return wrapper.broadcastReceiver;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " registered");
    }
}
