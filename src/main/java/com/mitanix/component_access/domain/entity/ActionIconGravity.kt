package com.mitanix.component_access.domain.entity

import android.view.Gravity
import androidx.annotation.IntDef

@IntDef(Gravity.START, Gravity.END)
@Retention(AnnotationRetention.SOURCE)
annotation class ActionIconGravity
