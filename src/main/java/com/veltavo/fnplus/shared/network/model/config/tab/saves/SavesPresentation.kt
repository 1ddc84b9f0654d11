/*
 * Declares an open type with no members that other classes can extend.
 */
package com.veltavo.fnplus.shared.network.model.config.tab.saves

open class SavesPresentation
