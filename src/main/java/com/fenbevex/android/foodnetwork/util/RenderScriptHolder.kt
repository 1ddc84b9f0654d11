/*
 * Takes a RenderScript at construction but keeps no property for it.
 */
package com.fenbevex.android.foodnetwork.util

import android.renderscript.RenderScript

class RenderScriptHolder(renderScript: RenderScript)
