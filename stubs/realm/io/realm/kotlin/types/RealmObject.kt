/* Stand-in for Realm Kotlin's object type (see io/realm/kotlin/Realm.kt for why it exists). */
package io.realm.kotlin.types

interface RealmObject
