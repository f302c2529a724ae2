// Stand-in for the Play in-app review request (the Play Store is not rebuilt): what would be sent
// to the Play Store, and where its answer goes.
package com.google.android.play.core.review;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewFlowRequest {
    public final ReviewService service;
    public final TaskCompletionSource source;
    public final TaskCompletionSource result;

    public ReviewFlowRequest(ReviewService service, TaskCompletionSource source, TaskCompletionSource result) {
        this.service = service;
        this.source = source;
        this.result = result;
    }
}
