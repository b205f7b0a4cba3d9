/*
 * Stand-in for Realm Kotlin, used only where Realm's native library cannot load: Realm ships no linux-aarch64
 * librealmc.so, so on Arm hosts the build compiles this folder instead of io.realm.kotlin:library-base-jvm (Maven
 * profile realm-standin, see pom.xml and README). It keeps the objects of the classes in the configuration in memory
 * for the life of the process, with the members ProfileRealm calls; queries understand `field == value` terms joined
 * by `&&` and TRUEPREDICATE.
 */
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

enum class UpdatePolicy { ERROR, ALL }

class RealmConfiguration private constructor(val schema: Set<KClass<out RealmObject>>) {
    companion object {
        fun create(schema: Set<KClass<out RealmObject>>) = RealmConfiguration(schema)
    }
}

/** What both the realm and a write transaction can query. */
abstract class TypedRealm internal constructor(internal val store: Store) {
    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE"): RealmQuery<T> =
        RealmQuery(store, clazz, query)
}

/** The objects of one realm; [version] moves on after every write (what the queries' flows follow). */
class Store(val schema: Set<KClass<out RealmObject>>) {
    val objects = mutableListOf<RealmObject>()
    val version = MutableStateFlow(0L)
}

class Realm private constructor(store: Store) : TypedRealm(store) {
    fun close() {}

    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    fun <R> writeBlocking(block: MutableRealm.() -> R): R = synchronized(store) {
        MutableRealm(store).block().also { store.version.value++ }
    }

    companion object {
        fun open(configuration: RealmConfiguration) = Realm(Store(configuration.schema))
    }
}

class MutableRealm internal constructor(store: Store) : TypedRealm(store) {
    /**
     * The update policy is ignored and this same instance is stored and returned, so a repeated
     * primary key adds a second object. Realm Kotlin instead returns a managed copy and, under
     * ERROR, throws on a key already present.
     */
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T {
        require(instance::class in store.schema) { "${instance::class.simpleName} is not in the realm's schema" }
        store.objects.add(instance)
        return instance
    }

    fun delete(results: List<RealmObject>) {
        val gone = results.toSet()
        store.objects.removeAll { it in gone }
    }

    fun delete(query: RealmQuery<*>) = delete(query.find())
}
