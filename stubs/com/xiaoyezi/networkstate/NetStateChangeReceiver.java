// Replacement of the xiaoyezi network-state detector (library not served here): a receiver of the
// system's connectivity broadcasts, registered on the application, that tells its observers
// whether the active network is connected and of which type. Written from our callers.
package com.xiaoyezi.networkstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {

    private static NetStateChangeReceiver instance;

    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    public static synchronized NetStateChangeReceiver getInstance() {
        if (instance == null) {
            instance = new NetStateChangeReceiver();
        }
        return instance;
    }

    /** Starts listening to connectivity changes, for the life of the application. */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        context.getApplicationContext().unregisterReceiver(this);
    }

    public void registerObserver(NetStateChangeObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (info == null || !info.isConnected()) {
                observer.onNetDisconnected();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                observer.onNetConnected(NetworkType.NETWORK_WIFI);
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                observer.onNetConnected(NetworkType.NETWORK_MOBILE);
            } else {
                observer.onNetConnected(NetworkType.NETWORK_OTHER);
            }
        }
    }
}
