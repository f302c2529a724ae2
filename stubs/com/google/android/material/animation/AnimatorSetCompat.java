// Stand-in for Material's animator helper (Material's resources do not compile with aapt 1).
package com.google.android.material.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public class AnimatorSetCompat {
    public static void playTogether(AnimatorSet set, List<Animator> animators) {
        set.playTogether(animators);
    }
}
