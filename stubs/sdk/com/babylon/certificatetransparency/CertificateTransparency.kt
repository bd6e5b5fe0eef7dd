// Stands for Babylon's certificate-transparency library (com.babylon.certificatetransparency, not served
// by any registry): the interceptor DSL the code calls, handed on to the served library that took its
// work over (com.appmattus.certificatetransparency). Its network interceptor checks the signed
// certificate timestamps of TLS connections to the included hosts; cleartext connections pass unchecked.
package com.babylon.certificatetransparency

import okhttp3.Interceptor

class CTInterceptorBuilder {
    internal val builder = com.appmattus.certificatetransparency.CTInterceptorBuilder()

    /** Includes a host pattern such as "*.example.com". */
    operator fun String.unaryPlus() {
        builder.includeHost(this)
    }
}

fun certificateTransparencyInterceptor(init: CTInterceptorBuilder.() -> Unit = {}): Interceptor =
    CTInterceptorBuilder().apply(init).builder.build()
