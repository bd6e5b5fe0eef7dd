/*
 * Logs a named analytics event with an optional bundle of parameters.
 */
package com.mitanix.baseapp.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.sendAnalytics(eventName: String, data: Bundle?) = logEvent(eventName, data)
