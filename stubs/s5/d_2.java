// Stand-in for the Play in-app review manager (the Play Store is not rebuilt): with no Play Store
// there is no review flow to launch, and the launch fails as the request did.
package s5;

import android.app.Activity;

import v5.m_2;

public class d_2 {
    public final h_2 a;

    public d_2(h_2 service) {
        a = service;
    }

    public m_2<Void> launchReviewFlow(Activity activity, Object reviewInfo) {
        m_2<Void> task = new m_2<>();
        task.d(new n5.a_2(-1, 1));
        return task;
    }
}
