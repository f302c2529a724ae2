// Stand-in for the ad library's initialization listener (AdMob is not rebuilt).
package initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
