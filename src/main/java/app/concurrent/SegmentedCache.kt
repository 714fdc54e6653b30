/*
 * Declares a generic interface over K and V that defines no members.
 */
package app.concurrent

interface SegmentedCache<K, V>
