// Stand-in for the Play in-app review service (the Play Store is not rebuilt): the link to the
// Play Store, a, is always null, as on a device without the official Play Store.
package s5;

import android.content.Context;

import a4.z10;
import v5.i_2;

public class h_2 {
    public static final z10 c = new z10("ReviewService");
    public final PlayStore a = null;
    public final String b;

    public h_2(Context context) {
        b = context.getPackageName();
    }

    public interface PlayStore {
        void b(f_2 request, i_2 source);
    }
}
