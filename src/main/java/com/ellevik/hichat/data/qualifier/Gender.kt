/*
 * Limits annotated String values to the two gender constants below, which lint checks at build
 * time only.
 */
package com.ellevik.hichat.data.qualifier

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(
    Gender.MALE,// 男性
    Gender.FEMALE,// 女性
)
@Retention(AnnotationRetention.SOURCE)
annotation class Gender {
    companion object {
        const val MALE = "Gender_Type_Male"
        const val FEMALE = "Gender_Type_Female"
    }
}
