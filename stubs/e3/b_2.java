// Stand-in for the ad SDK's initialisation status (not served).
package e3;

public class b_2 {
}
