package z2;

/**
 * Stand-in for the ad service's LoadAdError under its shortened name.
 */
public class n_2 extends b_2 {
}
