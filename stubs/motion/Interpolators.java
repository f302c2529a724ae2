// Stand-in for Material's motion interpolators (Material's resources do not compile with aapt 1).
package motion;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class Interpolators {
    public static final TimeInterpolator FADE = new LinearInterpolator();
    public static final TimeInterpolator SLIDE = new FastOutSlowInInterpolator();
}
