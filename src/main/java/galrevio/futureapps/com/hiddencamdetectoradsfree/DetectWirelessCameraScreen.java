/*
 * Lists nearby Wi-Fi networks, Wi-Fi Direct peers and Bluetooth devices in one list that refreshes
 * once per second. onCreate wires the views and asks for the Bluetooth scan, Bluetooth connect and
 * fine location permissions. Each onResume switches the radios on, registers broadcast receivers,
 * starts scans and starts the refresh loop; onPause undoes all of it and switches Wi-Fi and
 * Bluetooth off. The three source lists are handed by reference to the detector receivers, and
 * refreshView merges them into finalList, the list the adapter displays.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import galrevio.futureapps.com.hiddencamdetectoradsfree.business.BluetoothDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.FutureappsActivity;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.WifiDetector;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.WirelessDevice;
import galrevio.futureapps.com.hiddencamdetectoradsfree.business.WirelessListAdapter;
import galrevio.futureapps.com.hiddencamdetectoradsfree.utils.MessageBox;

import java.util.ArrayList;
import java.util.List;

public class DetectWirelessCameraScreen extends FutureappsActivity{

    ListView wirelessDevicesListView;
    WirelessListAdapter wirelessListAdapter;
    ImageView noDeviceImg;
    /**
     * All three are requested together in one dialog; before Android S the two Bluetooth
     * permissions are not runtime permissions, which is why onRequestPermissionsResult checks them
     * only from S onward.
     */
    private final String[] permissions = new String[]
            {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Matched in onRequestPermissionsResult so results of other permission requests are not
     * treated as this one.
     */
    private static final int PERMISSION_REQUEST_CODE = 17;

    //Bluetooth
    BluetoothManager bluetoothManager;
    BluetoothDetector bluetoothDetector;
    BluetoothDetector.BluetoothBroadcastReceiver bluetoothBroadcastReceiver;
    /**
     * Passed to BluetoothDetector in initBluetoothScanner and read by refreshView; the same list
     * object is kept for the activity's life.
     */
    List<WirelessDevice> bluetoothList = new ArrayList<>();

    //Wifi scan
    WifiDetector.WifiScanReceiver wifiScanReceiver;
    WifiManager wifiManager;
    /**
     * Passed to WifiScanReceiver in initWifiScanner and merged first by refreshView.
     */
    List<WirelessDevice> wifiScanList = new ArrayList<>();

    //Wifi direct
    WifiDetector.WiFiDirectBroadcastReceiver wifiP2pReciever;
    /**
     * Passed to WiFiDirectBroadcastReceiver and merged right after the scan results.
     */
    List<WirelessDevice> wifiDirectList = new ArrayList<>();
    WifiP2pManager.Channel channel;
    WifiP2pManager wifiP2pManager;

    /**
     * Backs the adapter; refreshView clears and refills this same object instead of replacing it,
     * so the adapter's reference stays valid.
     */
    List<WirelessDevice> finalList = new ArrayList<>();

    WifiDetector wifiDetector;

    Runnable startListeningDevices;
    /**
     * Created without a looper argument on the main thread, so the refresh Runnable runs on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_wireless_camera_screen);
        wirelessDevicesListView = findViewById(R.id.wirelessDevicesList);
        noDeviceImg = findViewById(R.id.noDevice);
        wirelessListAdapter = new WirelessListAdapter(this, finalList);
        wirelessDevicesListView.setAdapter(wirelessListAdapter);

        // A pull rescans and redraws at once, then hides the spinner without waiting; results that
        // arrive later show up through the one-second loop.
        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startBluetoothScanning();
                startWifiScanning();
                refreshView();
                pullToRefresh.setRefreshing(false);
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MessageBox.showInfo(DetectWirelessCameraScreen.this, MessageBox.Info.WIRELESS);
            }
        });
        // If every permission is already granted the enable dialog shows right away, otherwise it
        // waits for the permission result.
        checkPermissions();
    }

    private void checkPermissions() {

        // One missing permission is enough: with location granted but BLUETOOTH_SCAN denied, this
        // ends false and all three are requested again.
        Boolean permissionResult = true;
        for (String permission: permissions) {
            if(ActivityCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED) {
                permissionResult = false;
            }
        }
        if(!permissionResult) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else
        {
            enableWirelessComponents(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is empty when the request is interrupted, in which case no explanation is
        // shown but the recheck below still runs.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                    // Only a denied BLUETOOTH_CONNECT (on S and later) or fine location gets an
                    // explanation with the privacy link; a denied BLUETOOTH_SCAN shows nothing
                    // here.
                    switch (permissions[i])
                    {
                        case Manifest.permission.BLUETOOTH_CONNECT:
                            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            {
                                MessageBox.showMessage(this,  getResources().getString(R.string.bluetooth_permission_denied_title), getResources().getString(R.string.bluetooth_permission_denied_message), this.getResources().getString(R.string.privacy_policy_link));
                            }
                            break;
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            MessageBox.showMessage(this, getResources().getString(R.string.location_permission_denied_title), getResources().getString(R.string.location_permission_denied_message), this.getResources().getString(R.string.privacy_policy_link));
                            break;
                    }
                }
            }

        }
        // Grant state is read back from the system rather than from grantResults, so a permission
        // granted earlier still counts; below S only fine location is required.
        Boolean grantSuccess = true;
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    grantSuccess = false;
                }
            }
        }

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            grantSuccess = false;
        }
        if(grantSuccess)
        {
            enableWirelessComponents(this);
        }
    }

    private void enableWirelessComponents(Context context) {
        MessageBox.showInfo(this, MessageBox.Info.ENABLEWIRELESSCOMPONENTS);
    }

    /**
     * Turns the Bluetooth adapter on if it is off, then builds the detector on bluetoothList,
     * registers for ACTION_FOUND and starts a low-energy scan.
     */
    private void initBluetoothScanner() {
        bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if(bluetoothAdapter!=null && !bluetoothAdapter.isEnabled()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // Leaving here skips the detector setup, so bluetoothDetector keeps its
                    // previous value (null on the first resume) and startBluetoothScanning does
                    // nothing.
                    return;
                }
            }
            bluetoothAdapter.enable();
        }
        bluetoothDetector = new BluetoothDetector(bluetoothManager, bluetoothList, this);
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // An inner-class receiver, bound to this detector instance and unregistered in onPause.
        bluetoothBroadcastReceiver = bluetoothDetector.new BluetoothBroadcastReceiver();
        registerReceiver(bluetoothBroadcastReceiver,filter);
        startBluetoothScanning();
    }

    /**
     * Turns Wi-Fi on, opens a peer-to-peer channel, and registers one receiver for Wi-Fi Direct
     * state, peer and connection changes and one for scan results before starting a scan.
     */
    private void initWifiScanner() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        wifiP2pManager = (WifiP2pManager) getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel uses the main looper, so peer-to-peer callbacks arrive on the UI thread;
        // onPause closes it.
        channel = wifiP2pManager.initialize(this, getMainLooper(), null);
        wifiDetector = new WifiDetector();
        wifiP2pReciever = wifiDetector.new WiFiDirectBroadcastReceiver(wifiP2pManager,channel,wifiDirectList);
        wifiScanReceiver = wifiDetector.new WifiScanReceiver(wifiManager,wifiScanList);
        IntentFilter wifiP2pIntentFilter = new IntentFilter();
        wifiP2pIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        wifiP2pIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        wifiP2pIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        registerReceiver(wifiP2pReciever,wifiP2pIntentFilter);
        IntentFilter wifiScanIntentFilter = new IntentFilter();
        wifiScanIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiScanReceiver,wifiScanIntentFilter);
        startWifiScanning();
    }

    /**
     * The null check covers the case where initBluetoothScanner left before creating a detector.
     */
    private void startBluetoothScanning() {

        if(bluetoothDetector!=null) {
            bluetoothDetector.startScanningBluetoothLe();
        }
    }

    private void startWifiScanning() {

        // wifiManager is null until the first onResume has run initWifiScanner.
        if(wifiManager!=null) {
            wifiManager.startScan();
        }
    }

    /**
     * Every resume builds fresh detectors, receivers and a channel; onPause must tear them down
     * first, or receivers would be registered twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        initBluetoothScanner();
        initWifiScanner();
        startListeningDevices = new Runnable() {
            public void run() {
                refreshView();
                // Reposts itself, so the view refreshes every 1000 ms until onPause removes the
                // callback.
                handler.postDelayed(startListeningDevices, 1000);
            }
        };handler.postDelayed(startListeningDevices, 1000);
    }

    /**
     * Wi-Fi scan and Wi-Fi Direct entries are added as they are, while Bluetooth entries are
     * skipped when contains() finds an equal WirelessDevice; with 2 scan results, 1 peer and 3
     * Bluetooth devices of which one equals a scan result, the list holds 5.
     */
    private void refreshView() {

        finalList.clear();
        finalList.addAll(wifiScanList);
        finalList.addAll(wifiDirectList);
        for (WirelessDevice device: bluetoothList) {
            if(!finalList.contains(device)) {
                finalList.add(device);
            }
        }
        wirelessListAdapter.notifyDataSetChanged();
        // An empty list shows the placeholder image at half opacity in place of the list.
        if(finalList.size() == 0) {
            noDeviceImg.setVisibility(View.VISIBLE);
            noDeviceImg.setAlpha(0.5f);
        }else
        {
            noDeviceImg.setVisibility(View.GONE);
        }

        noDeviceImg.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each teardown step has its own try so one failure, such as unregistering a receiver that
        // was never registered, does not skip the steps after it.
        try {
            unregisterReceiver(wifiP2pReciever);
        }catch (Exception e){}
        try {
            unregisterReceiver(wifiScanReceiver);
        }catch (Exception e){}
        try {
            // onResume opens a new peer-to-peer channel.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) channel.close();
        }catch (Exception e){}
        try {
            unregisterReceiver(bluetoothBroadcastReceiver);
        }catch (Exception e){}
        try {
            // onResume starts a new scan.
            bluetoothDetector.stopScanningBluetoothLe();
        }catch (Exception e){}
        try {
            handler.removeCallbacks(startListeningDevices);
        }catch (Exception e){}
        try {
            // Wi-Fi is switched off on every pause, and initWifiScanner switches it back on at the
            // next resume.
            wifiManager.setWifiEnabled(false);
        }catch (Exception e){}
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter!=null && bluetoothAdapter.isEnabled()) {
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if(ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        // Without BLUETOOTH_CONNECT on S and later the adapter stays on; as this
                        // is the last step, returning skips nothing else.
                        return;
                    }
                }
                bluetoothAdapter.disable();
            }
        }catch (Exception e){}
    }
    @Override
    public void onBackPressed() {
        // The toast appears before super.onBackPressed finishes the screen, which then passes
        // through onPause and switches the radios off.
        Toast.makeText(this, getResources().getText(R.string.turn_off_wireless_component), Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }
}
