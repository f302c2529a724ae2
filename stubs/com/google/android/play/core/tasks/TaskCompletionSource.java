// Stand-in for the Play libraries' task source (the Play Store is not rebuilt): the side that
// completes its task.
package com.google.android.play.core.tasks;

public class TaskCompletionSource<T> {
    public final Task<T> task = new Task<>();
}
