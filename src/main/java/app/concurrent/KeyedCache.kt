/*
 * Declares a generic interface over key type K and value type V, with no members.
 */
package app.concurrent

interface KeyedCache<K, V>
