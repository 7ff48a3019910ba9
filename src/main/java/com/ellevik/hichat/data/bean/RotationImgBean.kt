/*
 * Immutable record of an image URL with its id, enable flag, sort and type values.
 */
package com.ellevik.hichat.data.bean

data class RotationImgBean(
    val id: Int,
    val imgUrl: String,
    val isEnable: Boolean,
    val sort: Int,
    val type: Int
)
