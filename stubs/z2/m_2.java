// Stand-in for the ad SDK's load error (not served).
package z2;

public class m_2 extends a_2 {
    public m_2(String message) {
        super(message);
    }

    public String c() {
        return message;
    }
}
