/*
 * Declares a no-argument function type that yields a T when invoked.
 */
package app.concurrent

interface DeferredValue<T> : () -> T {

}
