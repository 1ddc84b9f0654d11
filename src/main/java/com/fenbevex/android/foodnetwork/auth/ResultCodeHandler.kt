package com.fenbevex.android.foodnetwork.auth

/**
 * Handler class used to handle result codes
 */
abstract class ResultCodeHandler {
    /**
     * resultCode is nullable, so implementations must handle a missing code.
     */
    abstract fun handleResultCode(resultCode: Int?)
}
