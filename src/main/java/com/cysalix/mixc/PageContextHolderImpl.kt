/*
 * Keeps three mutable context maps and syncs the previous and next maps from a PageModel; the
 * update never changes pageContext.
 */
package com.cysalix.mixc

import com.belberio.lib.page.model.PageModel

data class PageContextHolderImpl(
    override val pageContext: HashMap<String, Any?> = hashMapOf(),
    override val prevPageContext: HashMap<String, Any?> = hashMapOf(),
    override val nextPageContext: HashMap<String, Any?> = hashMapOf()
) : PageContextProvider {

    fun hasNextPageContext() = nextPageContext.isNotEmpty()
    fun hasPrevPageContext() = prevPageContext.isNotEmpty()

    fun updateFromPageModel(model: PageModel<*>?) {
        // a null model clears the stored contexts
        if (model == null) {
            nextPageContext.clear()
            prevPageContext.clear()
        } else {
            // Maps are compared by content, so equal contents skip the copy; a null model map
            // never equals the stored map, so it empties it.
            if (nextPageContext != model.nextPageContext) {
                nextPageContext.clear()
                model.nextPageContext?.let { nextPageContext.putAll(it) }
            }
            if (prevPageContext != model.previousPageContext) {
                prevPageContext.clear()
                model.previousPageContext?.let {prevPageContext.putAll(it) }
            }
        }
    }
}
