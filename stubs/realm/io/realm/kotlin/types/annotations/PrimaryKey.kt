/* Stand-in for Realm Kotlin's primary-key annotation (see io/realm/kotlin/Realm.kt for why it exists). */
package io.realm.kotlin.types.annotations

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class PrimaryKey
