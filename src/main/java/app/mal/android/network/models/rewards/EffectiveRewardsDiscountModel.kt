/*
 * Points and cart total, sent as the effective discount request body.
 */
package app.mal.android.network.models.rewards

data class EffectiveRewardsDiscountModel(val points: Int, val cart_total: Double)
