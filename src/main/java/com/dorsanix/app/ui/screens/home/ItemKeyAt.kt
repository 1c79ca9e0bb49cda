/*
 * Turns an index into a key by applying key to items[index].
 */
package com.dorsanix.app.ui.screens.home

private class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
