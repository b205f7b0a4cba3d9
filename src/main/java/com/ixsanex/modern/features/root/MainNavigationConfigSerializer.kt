// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.ixsanex.modern.features.root

import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds, on each call, a polymorphic serializer over the MainNavigationConfig sealed type with 17
 * subclasses and 17 ObjectSerializers, paired by array index, so a new subclass needs entries at
 * the same position in both arrays. Encoding finds the serializer by runtime class and records
 * that subclass's serial name; decoding reads the name and returns the matching singleton, failing
 * on unknown names. Example: encoding Login picks index 3 and writes its name, and decoding that
 * name returns the same Login object. Names must stay unique and unchanged, or stored values stop
 * decoding.
 */
internal val mainNavigationConfigSerializer: () -> KSerializer<Any> = {
  SealedClassSerializer<MainNavigationConfig>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig",
      baseClass=MainNavigationConfig::class,
      subclasses=
      arrayOf(MainNavigationConfig.BottomNavHolder::class,
          MainNavigationConfig.CategoriesItem::class, MainNavigationConfig.EditeProfile::class,
          MainNavigationConfig.Login::class, MainNavigationConfig.LoginWithTempCode::class,
          MainNavigationConfig.Notifications::class, MainNavigationConfig.PlansProducts::class,
          MainNavigationConfig.Player::class, MainNavigationConfig.Post::class,
          MainNavigationConfig.Product::class, MainNavigationConfig.RecoverPassword::class,
          MainNavigationConfig.Search::class, MainNavigationConfig.Setting::class,
          MainNavigationConfig.ShoppingCard::class, MainNavigationConfig.SignUp::class,
          MainNavigationConfig.Splash::class, MainNavigationConfig.SubCategories::class),
      subclassSerializers =
      arrayOf(ObjectSerializer<MainNavigationConfig.BottomNavHolder>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.BottomNavHolder",
      objectInstance=MainNavigationConfig.BottomNavHolder),
          ObjectSerializer<MainNavigationConfig.CategoriesItem>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.CategoriesItem",
              objectInstance=MainNavigationConfig.CategoriesItem),
          ObjectSerializer<MainNavigationConfig.EditeProfile>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.EditeProfile",
              objectInstance=MainNavigationConfig.EditeProfile),
          ObjectSerializer<MainNavigationConfig.Login>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Login",
              objectInstance=MainNavigationConfig.Login),
          ObjectSerializer<MainNavigationConfig.LoginWithTempCode>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.LoginWithTempCode",
              objectInstance=MainNavigationConfig.LoginWithTempCode),
          ObjectSerializer<MainNavigationConfig.Notifications>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Notifications",
              objectInstance=MainNavigationConfig.Notifications),
          ObjectSerializer<MainNavigationConfig.PlansProducts>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.PlansProducts",
              objectInstance=MainNavigationConfig.PlansProducts),
          ObjectSerializer<MainNavigationConfig.Player>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Player",
              objectInstance=MainNavigationConfig.Player),
          ObjectSerializer<MainNavigationConfig.Post>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Post",
              objectInstance=MainNavigationConfig.Post),
          ObjectSerializer<MainNavigationConfig.Product>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Product",
              objectInstance=MainNavigationConfig.Product),
          ObjectSerializer<MainNavigationConfig.RecoverPassword>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.RecoverPassword",
              objectInstance=MainNavigationConfig.RecoverPassword),
          ObjectSerializer<MainNavigationConfig.Search>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Search",
              objectInstance=MainNavigationConfig.Search),
          ObjectSerializer<MainNavigationConfig.Setting>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Setting",
              objectInstance=MainNavigationConfig.Setting),
          ObjectSerializer<MainNavigationConfig.ShoppingCard>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.ShoppingCard",
              objectInstance=MainNavigationConfig.ShoppingCard),
          ObjectSerializer<MainNavigationConfig.SignUp>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.SignUp",
              objectInstance=MainNavigationConfig.SignUp),
          ObjectSerializer<MainNavigationConfig.Splash>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.Splash",
              objectInstance=MainNavigationConfig.Splash),
          ObjectSerializer<MainNavigationConfig.SubCategories>(serialName="com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig.SubCategories",
              objectInstance=MainNavigationConfig.SubCategories))) as KSerializer<Any>
}
