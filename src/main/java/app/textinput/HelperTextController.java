/*
 * Manages the caption row under a TextInputLayout that shows an error text or a helper text. It
 * tracks these as integer states: 1 is the error view, 2 the helper view, and 0 is neither.
 * Caption views go into a container and frame built on first use, and the container's padding
 * follows the layout's edit text. Every switch goes through setCaptionState. It either fades and
 * slides the views with one AnimatorSet kept in animator, or swaps visibility at once, and then
 * asks the layout to refresh its background, label and box. pendingState holds the target, while
 * currentState changes only when a switch completes.
 */
package app.textinput;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsanex.DainandinaKharcuPustaka.R;

import java.util.ArrayList;
import java.util.List;

public final class HelperTextController {

    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Holds the running caption AnimatorSet. setCaptionState sets it before starting and clears it
     * to null when the set ends, so cancelAnimator can stop a switch in progress.
     */
    public Animator animator;

    public HelperTextController(TextInputLayout inputLayout) {
        context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        // Read once here. addAnimators slides a caption that is being shown from minus this many
        // pixels down to 0.
        captionTranslationY = context.getResources()
                .getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public final float captionTranslationY;

    // Caption views
    public LinearLayout captionContainer;
    /**
     * Count of caption views added minus those removed. removeCaptionView hides the container when
     * it falls back to 0.
     */
    public int childCount;
    /**
     * Shared cell for caption indexes 0 and 1, so those views stack inside the weighted slot of
     * the row.
     */
    public FrameLayout captionFrame;

    // Error view
    public boolean errorEnabled;
    public CharSequence errorText;
    /**
     * Target caption state. As getCaptionView maps them, 0 means no view, 1 the error view and 2
     * the helper view.
     */
    public int pendingState;
    /**
     * State actually on screen. It changes only when setCaptionState finishes, either at once or
     * in onAnimationEnd.
     */
    public int currentState;
    public TextView errorView;
    public CharSequence errorDescription;
    public ColorStateList errorTextColors;
    public int errorTextAppearanceId;

    // Helper view
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public TextView helperView;
    public ColorStateList helperTextColors;
    public int helperTextAppearanceId;
    public Typeface captionTypeface;

    /**
     * Lines the caption row up with the edit text and does nothing until both the container and an
     * edit text exist. At a font scale of 1.3 or more, fixed dimensions replace the edit text's
     * start and end padding and the default top padding. Bottom padding is always 0.
     */
    public void updatePadding() {
        if (captionContainer != null && inputLayout.getEditText() != null) {
            final EditText editText = inputLayout.getEditText();

            // Compute padding for the caption container.
            final boolean isFontScaleLarge = MaterialResources.isFontScaleAtLeast1_3(context);
            // Example: at normal font scale, an edit text with start padding 12 gives the
            // container a start padding of 12.
            int paddingErrorStart =
                    resolvePadding(isFontScaleLarge, R.dimen.material_helper_text_font_1_3_padding_horizontal,
                            editText.getPaddingStart());
            int paddingErrorTop = resolvePadding(isFontScaleLarge, R.dimen.material_helper_text_font_1_3_padding_top,
                    context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top));
            int paddingErrorEnd =
                    resolvePadding(isFontScaleLarge, R.dimen.material_helper_text_font_1_3_padding_horizontal,
                            editText.getPaddingEnd());
            int paddingCaptionBottom = 0;

            // Set padding.
            captionContainer.setPaddingRelative(
                    paddingErrorStart,
                    paddingErrorTop,
                    paddingErrorEnd,
                    paddingCaptionBottom);
        }
    }

    /**
     * Returns the large-font dimension in pixels when isFontScaleLarge is true, and otherwise
     * returns the given default unchanged.
     */
    public final int resolvePadding(
            boolean isFontScaleLarge, int largeFontPaddingId, int defaultPadding) {
        return isFontScaleLarge
                ? context.getResources().getDimensionPixelSize(largeFontPaddingId)
                : defaultPadding;
    }

    /**
     * Reads pendingState, so this turns true as soon as the error becomes the target, before an
     * animated switch has finished.
     */
    public boolean isErrorShowing() {
        return pendingState == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    public int getErrorCurrentTextColor() {
        // Gives -1 when no error view has been created yet.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }


    /**
     * Clears the error text and stops any running switch. If the error is the current state, it
     * then targets the helper when that is enabled and has text, and otherwise no caption.
     */
    public void hideError() {
        errorText = null;
        cancelAnimator();

        if (currentState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                pendingState = 2;
            } else {
                pendingState = 0;
            }
        }

        // Passing null as the new text means an error view that still shows text counts as
        // changed. So even when pendingState equals currentState, this animates whenever the
        // layout is laid out and enabled and the error view is missing or not empty.
        setCaptionState(currentState, pendingState, shouldAnimateCaption(errorView, null));
    }

    /**
     * Creates the caption row on first use: a horizontal container spanning the layout width,
     * holding a weighted frame.
     */
    public void addCaptionView(TextView captionView, int index) {
        // The container and the frame are built together, so this block runs only on the first
        // add.
        if (captionContainer == null && captionFrame == null) {
            captionContainer = new LinearLayout(context);
            captionContainer.setOrientation(LinearLayout.HORIZONTAL);

            inputLayout.addView(captionContainer,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            captionFrame = new FrameLayout(context);
            LinearLayout.LayoutParams captionFrameParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            captionContainer.addView(captionFrame, captionFrameParams);

            // Without an edit text the padding step is skipped here; updatePadding itself does
            // nothing until one exists.
            if (inputLayout.getEditText() != null) {
                updatePadding();
            }
        }

        // Indexes 0 and 1 share the frame; all others go straight into the container.
        if (index == 0 || index == 1) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionView);
        } else {
            LinearLayout.LayoutParams captionTextViewParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            captionContainer.addView(captionView, captionTextViewParams);
        }

        captionContainer.setVisibility(View.VISIBLE);
        // The count rises for every add, whichever parent took the view, which matches the single
        // decrement in removeCaptionView.
        childCount++;
    }

    /**
     * Must be given the same index used when adding, so the view is taken from the same parent. A
     * call made before any add returns without touching childCount.
     */
    public void removeCaptionView(TextView captionView, int index) {
        if (captionContainer == null) {
            return;
        }

        if ((index == 0 || index == 1) && captionFrame != null) {
            captionFrame.removeView(captionView);
        } else {
            captionContainer.removeView(captionView);
        }

        childCount--;

        if (childCount == 0) {
            // Only the container is hidden; it and the frame stay attached for later adds.
            captionContainer.setVisibility(View.GONE);
        }
    }

    public void cancelAnimator() {
        // Cancelling makes the set run its end callback, which applies the final state; a null
        // animator means no switch is running.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Adds animations for one caption whose own state is captionState, and adds none if that
     * caption is missing or disabled. A caption being left fades to 0 over 167 ms. A caption being
     * shown fades to 1 and also slides down over 217 ms. Example: going from 1 to 2, the helper
     * fades in and slides, while the error only fades out. A caption that is neither source nor
     * target gets nothing.
     */
    public final void addAnimators(
            List<Animator> anims,
            boolean captionEnabled,
            TextView caption,
            int captionState,
            int previousCaptionState,
            int newCaptionState) {
        if (caption == null || !captionEnabled) {
            return;
        }

        if (captionState == newCaptionState || captionState == previousCaptionState) {
            boolean captionVisible = newCaptionState == captionState;

            ObjectAnimator captionOpacityAnimator =
                    ObjectAnimator.ofFloat(caption, View.ALPHA, captionVisible ? 1 : 0);
            captionOpacityAnimator.setDuration(167L);
            captionOpacityAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
            anims.add(captionOpacityAnimator);
            if (newCaptionState == captionState) {
                // Let the caption slide down as it is fade-in for indication.
                ObjectAnimator captionYTranslationAnimator =
                        ObjectAnimator.ofFloat(caption, View.TRANSLATION_Y, -captionTranslationY, 0);
                captionYTranslationAnimator.setDuration(217L);
                captionYTranslationAnimator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                anims.add(captionYTranslationAnimator);
            }
        }
    }

    /**
     * Maps a state to its view; any value other than 1 or 2, including 0, gives null.
     */
    public final TextView getCaptionView(int type) {
        if (type == 1) {
            return errorView;
        } else if (type == 2) {
            return helperView;
        }
        return null;
    }

    /**
     * Moves from the state in fromState to the state in toState. The first
     * argument is the state being left and the second is the target. Equal states return before
     * anything runs, including the inputLayout calls at the end.
     */
    public final void setCaptionState(int fromState, int toState, boolean animate) {
        if (fromState == toState) {
            return;
        }

        if (animate) {
            AnimatorSet set = new AnimatorSet();
            // Stored before start so cancelAnimator can reach the set while it runs.
            animator = set;
            List<Animator> animators = new ArrayList<>();
            addAnimators(
                    animators,
                    helperTextEnabled,
                    helperView,
                    2,
                    fromState,
                    toState);
            addAnimators(
                    animators, errorEnabled, errorView, 1, fromState, toState);
            AnimatorSetCompat.playTogether(set, animators);
            // The source and target views are resolved once, before the animation starts, and the
            // listener uses these captured views.
            final TextView captionViewToHide = getCaptionView(fromState);
            final TextView captionViewToShow = getCaptionView(toState);

            set.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // currentState catches up only here, so until the end
                            // shouldAnimateCaption still sees pending and current as different.
                            currentState = toState;
                            HelperTextController.this.animator = null;
                            if (captionViewToHide != null) {
                                captionViewToHide.setVisibility(View.INVISIBLE);

                                // Leaving the error state also empties the error view's text once
                                // it is hidden.
                                if (fromState == 1) {
                                    if (errorView != null) {
                                        errorView.setText(null);
                                    }
                                }
                            }

                            if (captionViewToShow != null) {
                                // Restores the resting position and full opacity, so a cancelled
                                // animation still leaves the shown view in place.
                                captionViewToShow.setTranslationY(0f);
                                captionViewToShow.setAlpha(1f);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            if (captionViewToShow != null) {
                                // Made visible at start so the fade-in can be seen. Views are
                                // hidden with INVISIBLE, which keeps their space in the layout.
                                captionViewToShow.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            set.start();
        } else {
            if (toState != fromState) {
                // State 0 has no view, so it is skipped both as the target and as the source.
                if (toState != 0) {
                    TextView captionViewToShow = getCaptionView(toState);
                    if (captionViewToShow != null) {
                        captionViewToShow.setVisibility(View.VISIBLE);
                        captionViewToShow.setAlpha(1f);
                    }
                }
                if (fromState != 0) {
                    TextView captionViewToHide = getCaptionView(fromState);
                    if (captionViewToHide != null) {
                        captionViewToHide.setVisibility(View.INVISIBLE);
                        if (fromState == 1) {
                            captionViewToHide.setText(null);
                        }
                    }
                }
                currentState = toState;
            }
        }
        // Runs after both branches; in the animated case the layout is refreshed while the
        // animation is still running.
        inputLayout.updateEditTextBackground();
        inputLayout.updateLabelState(animate, false);
        inputLayout.updateTextInputBoxState();
    }

    /**
     * Example: laid out and enabled, pending and current both 2, with the error view showing text
     * and newText null, this gives true because the texts differ.
     */
    public final boolean shouldAnimateCaption(TextView captionView, CharSequence newText) {
        return inputLayout.isLaidOut()
                && inputLayout.isEnabled()
                && (pendingState != currentState || captionView == null || !TextUtils.equals(captionView.getText(), newText));
    }
}
