package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$ShoppingList$LinkData$LinkTitle`(val value: String)
{
    ShareShoppingList("share shopping list"),
    /**
     * Value is "share list success", without the prefix that ShareShoppingList uses.
     */
    ShareShoppingListSuccess("share list success"),
    ShoppingListCheckItem("shopping list check item"),
    ShoppingListUncheckItem("shopping list uncheck item"),
    ShoppingListEditItem("shopping list edit item"),
    ShoppingListDeleteItem("shopping list delete item"),
    ShoppingListUndoDeleteItem("shopping list undo delete"),
    ShoppingListDeleteAllItems("shopping list delete all items"),
    ShoppingSortByCategory("shopping list sort by category"),
    ShoppingSortByRecipe("shopping list sort by recipe"),
    ShoppingGoToRecipe("shopping list go to recipe"),
    ShoppingListBuyIngredients("shopping list buy ingredients"),
    ShoppingListAddItem("shopping list add item"),
    /**
     * Value is the bare word "delete", without the "shopping list" prefix.
     */
    ShoppingListDeleteAllCheckedItems("delete")
}
