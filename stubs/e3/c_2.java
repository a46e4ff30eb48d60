// Stand-in for the ad SDK's initialisation listener (not served).
package e3;

public interface c_2 {
    void a(b_2 status);
}
