package com.veltavo.fnplus.shared.analytics

/**
 * Example: addMessage("x") gives "add x to board".
 */
fun addMessage(value: String) = addToBoardText(value)
fun removeMessage(value: String) = removeFromBoardText(value)
fun addToBoardText(value: String) = "add $value to board"
fun removeFromBoardText(value: String) = "remove $value from board"
