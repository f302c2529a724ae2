// Stand-in for the Play in-app review service (the Play Store is not rebuilt): the link to the
// Play Store is always null, as on a device without the official Play Store.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewService {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    public final PlayStore playStore = null;
    public final String packageName;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
    }

    public interface PlayStore {
        void send(ReviewFlowRequest request, TaskCompletionSource source);
    }
}
