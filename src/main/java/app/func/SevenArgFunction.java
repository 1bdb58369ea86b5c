/*
 * Declares a generic seven-parameter function type that has no methods.
 */
package app.func;

public interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> {

}
