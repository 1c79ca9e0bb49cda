/*
 * Gives every item the same content type, null, whatever the item is.
 */
package com.dorsanix.app.ui.screens.home

private object DefaultItemContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
