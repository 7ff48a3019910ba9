/*
 * Every field is mutable and has a default: type 1, an empty title, selected false.
 */
package com.ellevik.hichat.data.bean

data class ReportTypeBean(
        var type: Int = 1,
        var title: String = "",
        var selected:Boolean=false
        )
