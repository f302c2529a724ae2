// Stand-in for the Play in-app review error (the Play Store is not rebuilt): an error code and the
// status it came with.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public final int errorCode;

    public ReviewException(int errorCode, int status) {
        super("Play Store error " + errorCode + " (status " + status + ")");
        this.errorCode = errorCode;
    }
}
