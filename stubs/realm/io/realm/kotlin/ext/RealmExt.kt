/* Stand-in for Realm Kotlin's query extension (see io/realm/kotlin/Realm.kt for why it exists). */
package io.realm.kotlin.ext

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject

inline fun <reified T : RealmObject> TypedRealm.query(query: String = "TRUEPREDICATE"): RealmQuery<T> =
    query(T::class, query)
