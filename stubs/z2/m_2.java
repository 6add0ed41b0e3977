package z2;

/**
 * Stand-in for the ad service's FullScreenContentCallback under its shortened name.
 */
public abstract class m_2 {

    /** onAdDismissedFullScreenContent. */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent. */
    public void c(b_2 adError) {
    }

    /** onAdShowedFullScreenContent. */
    public void e() {
    }
}
