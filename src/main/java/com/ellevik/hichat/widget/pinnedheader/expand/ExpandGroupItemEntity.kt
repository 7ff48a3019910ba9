package com.ellevik.hichat.widget.pinnedheader.expand

/**
 * A group with no children starts collapsed unless expand is set.
 */
data class ExpandGroupItemEntity<G, S>(
    var parent: G,
    var childList: MutableList<S> = mutableListOf(),
    var expand: Boolean = false
)
