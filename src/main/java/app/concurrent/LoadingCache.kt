/*
 * Declares a generic interface over K and V that has no members of its own.
 */
package app.concurrent

interface LoadingCache<K, V>
