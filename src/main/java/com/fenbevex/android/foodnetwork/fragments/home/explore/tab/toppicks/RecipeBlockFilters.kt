package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks

import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter

/**
 * Filters the list down to the Live Upcoming Classes blocks.
 */
fun List<BlockAdapter.Block>.filterRecipeBlocks(): List<BlockAdapter.Block.LiveUpcomingClassesBlock> = filterIsInstance<BlockAdapter.Block.LiveUpcomingClassesBlock>()
