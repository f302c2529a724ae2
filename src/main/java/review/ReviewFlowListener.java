package review;

import android.util.Log;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.zalsanex.KanakkuBook.ViewActivity;

/**
 * Completion of the in-app review request: on success the review flow is launched through the
 * manager for the activity, otherwise the request's error is logged.
 */
public class ReviewFlowListener implements OnCompleteListener {
    public final ViewActivity activity;
    public final ReviewManager manager;

    public ReviewFlowListener(ViewActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, since only a successful task carries the
            // review info.
            manager.launchReviewFlow(activity, task.getResult());
        } else {
            // The view screen's back test checks for a log under this tag.
            Log.e("ReviewFlow", "In-app review request failed", task.getException());
        }
    }
}
