// Stand-in for the Play libraries' task (the Play Store is not rebuilt): it ends with a result or
// an error, and tells each listener when it has ended.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public void setException(Exception error) {
        exception = error;
        complete = true;
        for (OnCompleteListener listener : listeners) listener.onComplete(this);
    }

    public void addOnCompleteListener(OnCompleteListener listener) {
        listeners.add(listener);
        if (complete) listener.onComplete(this);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Null if unfinished or failed; the Play task throws.
     */
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
