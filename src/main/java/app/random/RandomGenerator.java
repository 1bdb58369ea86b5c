package app.random;

/**
 * The generator of pseudo-random numbers.
 */
public final class RandomGenerator extends java.util.Random {

}
