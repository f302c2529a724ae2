// Stand-in for the Play in-app review request (the Play Store is not rebuilt): what would be sent
// to the Play Store, and where its answer goes.
package s5;

import v5.i_2;

public class f_2 {
    public final h_2 service;
    public final i_2 source;
    public final i_2 result;

    public f_2(h_2 service, i_2 source, i_2 result) {
        this.service = service;
        this.source = source;
        this.result = result;
    }
}
