// Stand-in for the ad library's ad request (AdMob is not rebuilt): a request carries nothing.
package ads;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static class AdRequestBuilder {
    }
}
