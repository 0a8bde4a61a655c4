/*
 * Scans nearby Wi-Fi networks, joins an open network by name, and reports the currently connected
 * SSID. startScan must run first: it stores the context and WifiManager that connectWifi reuses,
 * and registers WifiReceiver, which fills wifiarray with SSID and BSSID pairs when results arrive.
 * getWifiDevicesList returns that same list object, so a caller's reference changes as later scans
 * complete.
 */
package com.pribetor;

import GetterSetter.WifiGetterSetter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Wifi {
    public Context context;
    boolean flag;
    WifiManager mainWifiObj;
    WifiReceiver receiverWifi;
    List<ScanResult> wifiList;
    WifiGetterSetter wifigettersetter;
    ArrayList<WifiGetterSetter> wifiarray = new ArrayList<>();
    String value = "yes";

    public void startScan(Context context) {
        // A scan started before hands its receiver back, so only one is ever registered.
        if (this.receiverWifi != null) {
            // Unregistering happens before the context field is replaced, because the old receiver
            // must be removed from the context it was registered on.
            this.context.unregisterReceiver(this.receiverWifi);
        }
        this.context = context;
        this.mainWifiObj = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.mainWifiObj.setWifiEnabled(true);
        this.receiverWifi = new WifiReceiver();
        context.registerReceiver(this.receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Results come back asynchronously through WifiReceiver, so wifiarray is still empty or
        // stale right after this returns.
        this.mainWifiObj.startScan();
    }

    public WifiConfiguration connectWifi(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.status = WifiConfiguration.Status.ENABLED;
        config.SSID = convertToQuotedString(ssid);
        // open network: no key management
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        // Uses the context saved by startScan, so calling this before any scan fails on a null
        // context.
        this.mainWifiObj = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        int networkId = this.mainWifiObj.addNetwork(config);
        // Passing true makes the platform try this network and disable the other configured ones.
        this.mainWifiObj.enableNetwork(networkId, true);
        this.mainWifiObj.saveConfiguration();
        this.mainWifiObj.reconnect();
        return config;
    }

    protected static String convertToQuotedString(String string) {
        // WifiConfiguration expects a quoted SSID, so "Printer" becomes "\"Printer\"".
        return "\"" + string + "\"";
    }

    public ArrayList<WifiGetterSetter> getWifiDevicesList() {
        return this.wifiarray;
    }

    public String getCurrentWifiName(Context context) {
        String ssid = null;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null is returned when Wi-Fi is not connected or the SSID is empty.
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && !connectionInfo.getSSID().equals("")) {
                // The SSID from WifiInfo may itself carry surrounding quotes, so it cannot be
                // compared directly with a raw scan-result SSID.
                ssid = connectionInfo.getSSID();
                System.out.println("printer name" + ssid);
                Log.e("Current wifi", "Current wifi " + ssid);
            }
        }
        return ssid;
    }

    class WifiReceiver extends BroadcastReceiver {
        WifiReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Wifi.this.wifiList = Wifi.this.mainWifiObj.getScanResults();
            // Clearing first keeps only the latest scan in the list; because the same list object
            // is refilled, holders of getWifiDevicesList see the new entries.
            Wifi.this.wifiarray.clear();
            for (ScanResult results : Wifi.this.wifiList) {
                Wifi.this.wifigettersetter = new WifiGetterSetter();
                Wifi.this.wifigettersetter.setSSID(results.SSID);
                Wifi.this.wifigettersetter.setBSSID(results.BSSID);
                System.out.println("BSSID******" + Wifi.this.wifigettersetter.getBSSID());
                System.out.println("SSID******" + Wifi.this.wifigettersetter.getSSID());
                Wifi.this.wifiarray.add(Wifi.this.wifigettersetter);
            }
        }
    }
}
