// Stand-in for the Play libraries' error (the Play Store is not rebuilt): an error code and the
// status it came with.
package n5;

public class a_2 extends Exception {
    public final int errorCode;

    public a_2(int errorCode, int status) {
        super("Play Store error " + errorCode + " (status " + status + ")");
        this.errorCode = errorCode;
    }
}
