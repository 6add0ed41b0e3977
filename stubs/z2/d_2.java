package z2;

/**
 * Stand-in for the ad service's AdListener under its shortened name.
 */
public abstract class d_2 {
}
