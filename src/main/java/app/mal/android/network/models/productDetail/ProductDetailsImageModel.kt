/*
 * A product image's source and position, with position 0 when unset.
 */
package app.mal.android.network.models.productDetail

data class ProductDetailsImageModel(val src: String? = null, val position: Int = 0)
