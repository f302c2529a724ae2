package review;

import android.util.Log;

import com.zalsanex.KanakkuBook.ViewActivity;

import v5.OnCompleteListener;
import v5.m_2;

/**
 * Completion of the in-app review request: on success the review flow is launched through the
 * manager for the activity, otherwise the request's error is logged.
 */
public class ReviewFlowListener implements OnCompleteListener {
    public final ViewActivity activity;
    public final s5.d_2 manager;

    public ReviewFlowListener(ViewActivity activity, s5.d_2 manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(m_2 task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        } else {
            Log.e("ReviewFlow", "In-app review request failed", task.getException());
        }
    }
}
