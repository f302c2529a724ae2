// Stand-in for the Play libraries' logger (the Play Store is not rebuilt).
package a4;

import android.util.Log;

public class z10 {
    public final String tag;

    public z10(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void b(String message) {
        Log.e(tag, message);
    }
}
