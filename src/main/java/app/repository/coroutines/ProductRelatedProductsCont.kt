package app.repository.coroutines

import base.BaseRepository

/**
 * Headers are created per call, not held from construction.
 */
class ProductRelatedProductsCont(
    private val repository: ProductDetailsRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getRelatedProducts(path, BaseRepository.createHeaders(repository))
}
