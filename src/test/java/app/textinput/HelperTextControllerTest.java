/*
 * Robolectric tests of the caption row that a HelperTextController puts under a TextInputLayout:
 * showing and hiding an error caption, falling back to helper text, fading out on a laid-out
 * field, hiding the row as captions are removed, and its side padding. withError() joins the
 * shared field, layout and error view before each test drives the controller. The states seen here
 * are 0 for nothing, 1 for the error and 2 for the helper.
 */
package app.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperTextControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EditText editText = new EditText(context);
    private final TextInputLayout layout = new TextInputLayout(context);
    private final TextView error = new TextView(context);
    private HelperTextController captions;

    /**
     * Sets the controller's error fields directly, then moves from the current state to state 1,
     * the error, with the last argument false. The edit text goes into the layout first, so the
     * caption row lands after it.
     */
    private HelperTextController withError() {
        layout.addView(editText);
        captions = new HelperTextController(layout);
        captions.errorEnabled = true;
        captions.errorView = error;
        captions.addCaptionView(error, 0);
        captions.errorText = "Enter an amount";
        error.setText(captions.errorText);
        error.setTextColor(Color.RED);
        captions.pendingState = 1;
        captions.setCaptionState(captions.currentState, captions.pendingState, false);
        return captions;
    }

    @Test
    public void anErrorCaptionShowsUnderTheFieldAndHideErrorTakesItAway() {
        withError();
        assertTrue(captions.isErrorShowing());
        assertEquals(Color.RED, captions.getErrorCurrentTextColor());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(captions.captionContainer, layout.getChildAt(1));

        // The layout was never laid out, so hiding happens at once: state 0, the error view
        // invisible and its text cleared.
        captions.hideError();
        assertFalse(captions.isErrorShowing());
        assertEquals(0, captions.currentState);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());
    }

    @Test
    public void hideErrorFallsBackToAHelperThatHasText() {
        withError();
        TextView helper = new TextView(context);
        captions.helperTextEnabled = true;
        captions.helperView = helper;
        captions.addCaptionView(helper, 1);
        captions.helperText = "Whole rupees";
        // Helper text is set, so hiding the error moves to state 2 instead of 0.
        captions.hideError();
        assertEquals(2, captions.currentState);
        assertEquals(View.VISIBLE, helper.getVisibility());
        assertEquals(View.INVISIBLE, error.getVisibility());
    }

    @Test
    public void onALaidOutFieldTheErrorFadesOutAndTheStateChangesAtTheEnd() {
        // Giving the layout a size makes hideError animate. The state stays 1 and the text stays
        // until 300 ms of main-looper time pass; after that the animator is dropped and the error
        // is left at alpha 0.
        layout.layout(0, 0, 400, 200);
        withError();
        captions.hideError();
        assertEquals(1, captions.currentState);
        assertEquals("Enter an amount", error.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, captions.currentState);
        assertNull(captions.animator);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(0f, error.getAlpha(), 0f);
    }

    @Test
    public void removingTheLastCaptionHidesTheRow() {
        withError();
        TextView counter = new TextView(context);
        captions.addCaptionView(counter, 2);
        // The container stays visible while the counter at index 2 remains; only removing the last
        // caption sets it to GONE.
        captions.removeCaptionView(error, 0);
        assertEquals(View.VISIBLE, captions.captionContainer.getVisibility());
        captions.removeCaptionView(counter, 2);
        assertEquals(View.GONE, captions.captionContainer.getVisibility());
    }

    @Test
    public void aLargeFontScaleGivesTheCaptionsFixedPadding() {
        editText.setPaddingRelative(30, 0, 40, 0);
        withError();
        assertEquals(30, captions.captionContainer.getPaddingStart());
        assertEquals(40, captions.captionContainer.getPaddingEnd());
        // At normal scale the row copies the edit text's start and end padding (30 and 40). At
        // font scale 1.3, a controller built afterwards takes the fixed dimension for both sides
        // instead.
        RuntimeEnvironment.setFontScale(1.3f);
        HelperTextController large = new HelperTextController(new TextInputLayout(context));
        large.inputLayout.addView(new EditText(context));
        large.addCaptionView(new TextView(context), 0);
        int fixed = context.getResources().getDimensionPixelSize(
                com.zalsanex.DainandinaKharcuPustaka.R.dimen.material_helper_text_font_1_3_padding_horizontal);
        assertEquals(fixed, large.captionContainer.getPaddingStart());
        assertEquals(fixed, large.captionContainer.getPaddingEnd());
    }
}
