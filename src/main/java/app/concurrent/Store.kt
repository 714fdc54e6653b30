/*
 * Declares a marker type for keyed stores that has no members.
 */
package app.concurrent

interface Store<K, V>
