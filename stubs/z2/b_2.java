package z2;

/**
 * Stand-in for the ad service's AdError under its shortened name.
 */
public class b_2 {
}
