/*
 * Declares a generic two-parameter function type that has no methods.
 */
package app.func;

public interface TwoArgFunction<P1, P2, R> {
}
