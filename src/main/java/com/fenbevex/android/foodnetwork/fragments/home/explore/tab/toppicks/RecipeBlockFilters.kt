package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks

import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter

/**
 * Filters the list down to the Live Upcoming Classes blocks.
 */
fun List<BlockAdapter.BlockItem>.filterRecipeBlocks(): List<BlockAdapter.BlockItem.LiveUpcomingClassesBlock> = filterIsInstance<BlockAdapter.BlockItem.LiveUpcomingClassesBlock>()
