// Stand-in for the ad library's initialization status (AdMob is not rebuilt).
package initialization;

public class InitializationStatus {
}
