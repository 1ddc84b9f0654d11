/*
 * Declares an empty class with no fields or behaviour.
 */
package com.veltavo.fnplus.shared.network.model.video

class VideoPlaceholder
