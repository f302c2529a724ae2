/*
 * Shows the web login page in a WebView, passing the app_name string resource as the appname query
 * parameter, with JavaScript and automatic image loading turned on.
 */
package com.zalsanex.KanakkuBook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsanex.DainandinaKharcuPustaka.R;

public class ViewOldDataActivity extends Activity {

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_old_data);

        WebView wvViewOldData = findViewById(R.id.wvOldData);
        wvViewOldData.setWebViewClient(new InPageWebViewClient());
        WebSettings webSettings = wvViewOldData.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        wvViewOldData.loadUrl("https://www.app-accounts.example/login.php?appname=" + getString(R.string.app_name));

    }

    public static class InPageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
