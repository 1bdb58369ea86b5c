/*
 * Declares a generic one-parameter function type that has no methods.
 */
package app.func;

public interface OneArgFunction<P1, R> {

}
