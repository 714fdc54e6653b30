/*
 * Declares a value supplier: calling it as a function returns a T.
 */
package app.concurrent

interface LazyValue<T> : () -> T
