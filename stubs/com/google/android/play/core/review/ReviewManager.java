// Stand-in for the Play in-app review manager (the Play Store is not rebuilt): with no Play Store
// there is no review flow to launch, and the launch fails as the request did.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }

    public Task<Void> launchReviewFlow(Activity activity, Object reviewInfo) {
        Task<Void> task = new Task<>();
        task.setException(new ReviewException(-1, 1));
        return task;
    }
}
