/*
 * Fetches new products at path, passing the caller's params map after headers built per call.
 */
package app.repository.coroutines

import java.util.HashMap

class ProductNewProductsCont(
    private val repository: ProductDetailsRepository,
    private val path: String,
    private val params: HashMap<String, Any>,
) {
    suspend operator fun invoke() =
        repository.api.getNewProducts(path, repository.buildHeaders(), params)
}
