// Stand-in for the ad SDK's full-screen content callback (not served): dismissed, failed to show,
// shown.
package z2;

public interface l_2 {
    void b();

    void c(a_2 error);

    void e();
}
