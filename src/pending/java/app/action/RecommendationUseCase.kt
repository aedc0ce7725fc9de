package app.action

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase

/**
 * The pre-order screens' product lookups (the activity's productDetailsManagerProvider,
 * SwitchingProvider id 44): one per pre-order activity, over that activity's [preOrderUseCase],
 * so every product sheet of the journey reads the same menu and basket.
 */
class RecommendationUseCase(@JvmField val preOrderUseCase: PreOrderUseCase)
