/*
 * Supplies PremiumPlansComponent's view models through the delegated context's instanceKeeper, one
 * stored instance per type. The premium plans, shopping card and profile view models are
 * constructed on first access. The category and premium-plan shared view models are taken from
 * manager objects.
 */
package com.ixsanex.modern.features.plans

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.plans.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

class PremiumPlansComponentImpl(
    componentContext: ComponentContext,
) : PremiumPlansComponent, ComponentContext by componentContext
{
    // Every read calls getOrCreate, which runs the lambda only when no instance of this type is
    // kept yet. The first read creates the object, and each later read returns it.
    override val premiumPlansViewModel: PremiumPlansViewModel
        get() = instanceKeeper.getOrCreate { PremiumPlansViewModel() }

    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate { ShoppingCardViewModel() }

    override val categoriesSharedViewModel: CategoriesSharedViewModel
        get() = instanceKeeper.getOrCreate {
            CategoriesSharedViewModelManager.categoriesSharedModel()
        }

    // The manager's property value is read once, on first access, and is then served from the
    // keeper.
    override val premiumPlansSharedViewModel: PremiumPlansSharedViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelManager.premiumPlansSharedViewModel
        }

    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate { ProfileViewModel() }
}
