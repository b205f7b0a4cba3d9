// Stand-in for Realm's Device Sync user (io.realm.kotlin:library-sync), which no registry serves for Realm 3.0.0 and
// which is a cloud sign-in service: the app only holds the type (RootViewModel), so it has no members.
package io.realm.kotlin.mongodb

/** A user signed in to a Realm App; nothing in this app signs one in. */
interface User
