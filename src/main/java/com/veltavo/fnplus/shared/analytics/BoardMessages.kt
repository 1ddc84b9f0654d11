package com.veltavo.fnplus.shared.analytics

/**
 * Example: addMessage("x") gives "add x to board".
 */
fun addMessage(value: String) = addToBoardText(value)
fun removeMessage(value: String) = removeFromBoardText(value)
fun addToBoardText(value: String) = "add $value to board"
fun removeFromBoardText(value: String) = "remove $value from board"

/**
 * The board labels of AnalyticsAction: addToBoard("recipe") gives "add recipe to board".
 */
object BoardMessages {
    fun addToBoard(value: String) = addToBoardText(value)
    fun removeFromBoard(value: String) = removeFromBoardText(value)
}
