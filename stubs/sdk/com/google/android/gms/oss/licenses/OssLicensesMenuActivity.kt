// Stand-in for Play services OSS licenses (com.google.android.gms.oss.licenses): a screen showing only its title.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle

class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
