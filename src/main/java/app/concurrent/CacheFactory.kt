/*
 * Declares factory methods for keyed, segmented and loading caches, stores, and lazy or deferred
 * values. The loading variants take a loader that maps a key to a nullable value.
 */
package app.concurrent

interface CacheFactory {
	fun <K, V> newKeyedCache(): KeyedCache<K, V>
	fun <T> newLazyValue(initializer: () -> T): LazyValue<T>
	fun <K, V> newStore(): Store<K, V>
	fun <T> newCheckedLazyValue(initializer: () -> T, fromFlag: (Boolean) -> T, onValue: ((T) -> Unit)?): LazyValue<T?>
	fun <K, V> newSegmentedCache(loader: (K) -> V?): SegmentedCache<K, V>
	fun <T> newDeferredValue(initializer: () -> T): DeferredValue<T>
	fun <T> newLazyValueWithDefault(initializer: () -> T, defaultValue: T): LazyValue<T>
	fun <K, V> newLoadingCache(loader: (K) -> V?): LoadingCache<K, V>
}
