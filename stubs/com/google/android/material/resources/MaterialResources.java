// Stand-in for Material's font scale check (Material's resources do not compile with aapt 1).
package com.google.android.material.resources;

import android.content.Context;

public class MaterialResources {
    public static boolean isFontScaleAtLeast1_3(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
