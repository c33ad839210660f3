/*
 * Collects nearby Bluetooth devices into a list supplied by the caller, running a Bluetooth LE
 * scan and a classic discovery side by side. LE results arrive through the ScanCallback built in
 * the constructor. Classic discovery results arrive through the inner BroadcastReceiver, which is
 * not registered here and only receives results once registered for ACTION_FOUND. Both paths add a
 * WirelessDevice typed "Bluetooth" unless an entry with the same address is already there.
 * startScanningBluetoothLe empties the list and restarts both scans, and stopScanningBluetoothLe
 * ends them.
 */
package galrevio.futureapps.com.hiddencamdetectoradsfree.business;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class BluetoothDetector {
    /**
     * Shared with the caller, filled from both scan paths and cleared at every scan start.
     */
    private List<WirelessDevice> bluetoothLeList;
    /**
     * One callback instance is kept so that stopScan is given the same object that startScan was
     * given.
     */
    private ScanCallback mLeScanCallback;
    private BluetoothManager bluetoothManager;
    private Boolean scanStarted = false;
    private Context context;
    public BluetoothDetector(BluetoothManager bluetoothManager, List<WirelessDevice> bluetoothLeList, Context context)
    {
        this.bluetoothManager=bluetoothManager;
        this.bluetoothLeList=bluetoothLeList;
        this.context=context;
        mLeScanCallback =
                new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, final ScanResult result) {
                        super.onScanResult(callbackType, result);
                        // The name can be null when the device sends none;
                        // WirelessDevice.getDeviceName then returns a placeholder text.
                        WirelessDevice device = new WirelessDevice();
                        device.setDeviceName(result.getDevice().getName());
                        device.setDeviceAddress(result.getDevice().getAddress());
                        device.setDeviceType("Bluetooth");
                        // A device reported more than once, or by both scan kinds, is kept once.
                        if (!bluetoothLeList.contains(device)) bluetoothLeList.add(device);
                    }

                    @Override
                    public void onBatchScanResults(List<ScanResult> results) {
                        super.onBatchScanResults(results);

                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        super.onScanFailed(errorCode);
                    }
                };
    }
    /**
     * Handles classic discovery results; any other action is ignored.
     */
    public class BluetoothBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action))
            {
                // EXTRA_DEVICE carries the found device on ACTION_FOUND broadcasts.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                WirelessDevice wirelessDevice=new WirelessDevice();
                wirelessDevice.setDeviceName(device.getName());
                wirelessDevice.setDeviceAddress(device.getAddress());
                wirelessDevice.setDeviceType("Bluetooth");
                if (!bluetoothLeList.contains(wirelessDevice)) bluetoothLeList.add(wirelessDevice);
            }
        }
    }
    public void startScanningBluetoothLe()
    {
        // Clearing first means the list holds only devices found since this call.
        bluetoothLeList.clear();
        try {
            final BluetoothLeScanner bluetoothLeScanner = bluetoothManager.getAdapter().getBluetoothLeScanner();
            // Stopping first avoids a SCAN_FAILED_ALREADY_STARTED error when the same callback is
            // still scanning; cancelDiscovery before startDiscovery likewise restarts a discovery
            // that is already running. If the scanner is null, for example when Bluetooth is off,
            // the exception is swallowed and the later steps are skipped.
            bluetoothLeScanner.stopScan(mLeScanCallback);
            bluetoothLeScanner.startScan(mLeScanCallback);
            bluetoothManager.getAdapter().cancelDiscovery();
            bluetoothManager.getAdapter().startDiscovery();

        }catch (Exception e){
        }

    }

    /**
     * Stops the LE scan and the classic discovery that startScanningBluetoothLe started.
     */
    public void stopScanningBluetoothLe()
    {
        // Exceptions are swallowed, so calling this while Bluetooth is unavailable does nothing.
        try {
            bluetoothManager.getAdapter().getBluetoothLeScanner().stopScan(mLeScanCallback);
            bluetoothManager.getAdapter().cancelDiscovery();
        }catch (Exception e){
        }
    }
}
