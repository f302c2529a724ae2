// Stand-in for Material's TextInputLayout (its resources do not compile with aapt 1): a vertical
// layout that holds an edit text; updateEditTextBackground(), updateLabelState() and
// updateTextInputBoxState() are its hooks that redraw it after the captions change.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
        }
        return null;
    }

    public void updateEditTextBackground() {
        refreshDrawableState();
    }

    /**
     * Ignores both flags; Material's moves the hint label, animated when asked.
     */
    public void updateLabelState(boolean animate, boolean force) {
        requestLayout();
    }

    public void updateTextInputBoxState() {
        invalidate();
    }
}
