/*
 * Declares the callback that receives each reaction the user selects.
 */
package com.fenbevex.android.foodnetwork.player.reactions

interface LiveClassReactionListener {

    fun onReactionSelected(reaction: LiveClassReaction)
}
