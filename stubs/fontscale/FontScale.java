// Stand-in for Material's font scale check (Material's resources do not compile with aapt 1).
package fontscale;

import android.content.Context;

public class FontScale {
    public static boolean isLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
