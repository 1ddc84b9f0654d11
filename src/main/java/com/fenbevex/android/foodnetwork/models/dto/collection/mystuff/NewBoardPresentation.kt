/*
 * Subclass of BoardPresentation that adds only Serializable.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import java.io.Serializable

class NewBoardPresentation : BoardPresentation(), Serializable
