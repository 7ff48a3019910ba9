/*
 * Bundles a group index, a child index and a child count, each defaulting to zero.
 */
package com.ellevik.hichat.widget.pinnedheader.expand

data class ExpandGroupIndexEntity(var groupIndex: Int = 0, var childIndex: Int = 0, var childCount: Int = 0)
