// Stand-in for the Play in-app review library's logger (the Play Store is not rebuilt).
package com.google.android.play.core.review;

import android.util.Log;

public class ReviewLogger {
    public final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
