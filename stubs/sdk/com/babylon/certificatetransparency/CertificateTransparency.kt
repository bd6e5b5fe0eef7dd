// Stands for Babylon's certificate-transparency library (com.babylon.certificatetransparency, not served
// by any registry): the interceptor DSL the code calls. It keeps the host patterns it is given; the
// check of signed certificate timestamps against CT logs is left out (no logs reachable here), so
// requests pass on unchanged.
package com.babylon.certificatetransparency

import okhttp3.Interceptor

class CTInterceptorBuilder {
    val includedHosts = mutableSetOf<String>()

    /** Includes a host pattern such as "*.example.com". */
    operator fun String.unaryPlus() {
        includedHosts += this
    }
}

fun certificateTransparencyInterceptor(init: CTInterceptorBuilder.() -> Unit = {}): Interceptor {
    CTInterceptorBuilder().apply(init)
    return Interceptor { chain -> chain.proceed(chain.request()) }
}
