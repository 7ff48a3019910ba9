package com.ellevik.hichat.widget.pinnedheader.expand

/**
 * A group with no children starts collapsed unless isExpand is set.
 */
data class ExpandGroupItemEntity<G, S>(
    var parent: G,
    var childList: MutableList<S> = mutableListOf(),
    var isExpand: Boolean = false
)
