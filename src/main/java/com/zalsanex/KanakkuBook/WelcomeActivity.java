/*
 * Splash screen that hides the action bar and checks connectivity once. After a 3000 ms delay it
 * either opens SelectonActivity and finishes or, when offline, shows a toast and stays. The
 * delayed Runnable reads networkStatus, which is set before posting. onDestroy clears the handler
 * so the Runnable cannot run after the activity is destroyed.
 */
package com.zalsanex.KanakkuBook;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zalsanex.DainandinaKharcuPustaka.R;

public class WelcomeActivity extends AppCompatActivity {
    public String networkStatus = "";
    /**
     * Created during activity construction on the main thread, so the posted Runnables run on the
     * UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Hide the action bar
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        }
        TextView txtView = findViewById(R.id.txtUniqId);

        // networkStatus stays empty when a network is found and becomes "NG" otherwise. The
        // Runnable does not check again, so a connection made during the wait is not noticed.
        if (isNetworkAvailable(WelcomeActivity.this))
            Toast.makeText(WelcomeActivity.this, "Network connection is available", Toast.LENGTH_SHORT).show();
        else if (!(isNetworkAvailable(WelcomeActivity.this)))
            networkStatus = "NG";

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (networkStatus.equals("NG"))
                    Toast.makeText(WelcomeActivity.this, "Network connection is not available", Toast.LENGTH_LONG).show();
                else {
                    Intent intent = new Intent(WelcomeActivity.this, SelectonActivity.class);
                    WelcomeActivity.this.startActivity(intent);
                    WelcomeActivity.this.finish();
                }
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed
        // navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network current;
        NetworkCapabilities actNw;
        NetworkInfo nwInfo;
        boolean isWiFi = false, isMobile = false;

        // API 23 and above query the active network's capabilities; older versions use NetworkInfo
        // types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                current = connectivityManager.getActiveNetwork();
                actNw = connectivityManager.getNetworkCapabilities(current);
                if (actNw != null) {
                    // A VPN transport counts as Wi-Fi. Any other transport, such as Ethernet,
                    // leaves both flags false, so the method returns false.
                    if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        isWiFi = true;
                    else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        isMobile = true;
                    else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                        isWiFi = true;
                }
            }
        } else {
            if (connectivityManager != null) {
                nwInfo = connectivityManager.getActiveNetworkInfo();
                if (nwInfo != null) {
                    if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI)
                        isWiFi = true;
                    else if (nwInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                        isMobile = true;
                    else if (nwInfo.getType() == ConnectivityManager.TYPE_VPN)
                        isWiFi = true;
                }
            }
        }
        return isWiFi || isMobile;
    }
}
