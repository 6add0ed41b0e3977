package m3;

import z2.n_2;

/**
 * Stand-in for the ad service's InterstitialAdLoadCallback under its shortened name.
 */
public abstract class b_2 {

    /** onAdFailedToLoad. */
    public abstract void a(n_2 loadAdError);

    /** onAdLoaded. */
    public abstract void b(a_2 interstitialAd);
}
