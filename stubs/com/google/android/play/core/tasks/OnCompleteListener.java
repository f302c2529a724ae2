// Stand-in for the Play libraries' task listener (the Play Store is not rebuilt).
package com.google.android.play.core.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
