/*
 * Mutable record with one non-null string, contentImg01, which has no default and must be
 * supplied.
 */
package com.ellevik.hichat.data.bean

data class UploadImgBean(
        var contentImg01: String
)
