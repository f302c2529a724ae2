// Stand-in for the ad library's load error (AdMob is not rebuilt).
package ads;

public class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
