/*
 * Singleton callable that does nothing and returns Unit when invoked.
 */
package com.dorsanix.app.ui.screens.auth

private object StudentAccessNoOp : () -> Unit {
        override fun invoke() = Unit
    }
