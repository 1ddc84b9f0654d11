/*
 * Empty interface with no members, usable as a type tag.
 */
package com.veltavo.fnplus.shared.utils

interface Marker
