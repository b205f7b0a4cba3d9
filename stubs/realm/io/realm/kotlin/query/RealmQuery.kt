/* Stand-in for Realm Kotlin's queries (see io/realm/kotlin/Realm.kt for why it exists). */
package io.realm.kotlin.query

import io.realm.kotlin.Store
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

class RealmQuery<T : RealmObject> internal constructor(
    private val store: Store,
    private val clazz: KClass<T>,
    query: String,
) {
    /** `field == value` terms, all of which must hold; none for TRUEPREDICATE. */
    private val terms = query.split("&&").map { it.trim() }.filter { it != "TRUEPREDICATE" }.map { term ->
        val parts = term.split("==").map { it.trim() }
        require(parts.size == 2) { "unsupported query term '$term'" }
        parts[0] to parts[1].removeSurrounding("\"").removeSurrounding("'")
    }

    private fun matches(item: T) = terms.all { (field, value) ->
        val f = clazz.java.getDeclaredField(field).apply { isAccessible = true }
        // Values are compared as text with quotes stripped, so `n == 3` and `n == '3'` both match
        // 3. Realm's query language compares typed values and has far more operators.
        f.get(item).toString() == value
    }

    fun find(): List<T> = synchronized(store) { store.objects.filter { clazz.isInstance(it) }.map { clazz.java.cast(it) }.filter(::matches) }

    fun first(): RealmSingleQuery<T> = RealmSingleQuery { find().firstOrNull() }

    fun count(): RealmScalarQuery<Long> = RealmScalarQuery(store) { find().size.toLong() }
}

class RealmSingleQuery<T> internal constructor(private val result: () -> T?) {
    fun find(): T? = result()
}

class RealmScalarQuery<T> internal constructor(private val store: Store, private val result: () -> T) {
    fun find(): T = result()

    /** The value now, then again after each write that changes it. */
    fun asFlow(): Flow<T> = store.version.map { result() }.distinctUntilChanged()
}
