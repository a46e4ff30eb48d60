// Stand-in for the ad SDK's error (not served).
package z2;

public class a_2 {
    final String message;

    public a_2(String message) {
        this.message = message;
    }
}
