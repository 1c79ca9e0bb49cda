/*
 * Returns contentType of items[index]; an index outside items throws.
 */
package com.dorsanix.app.ui.screens.home

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
