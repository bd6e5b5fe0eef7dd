// Stands for the string-obfuscation helper com.strings.cipher (no registry serves it): only the
// shared state the project's string unpackers lock on and step through. No decoder is recovered:
// roundFunction is not provided.
package com.strings.cipher

object FeistelCipherState {
    val lock = Any()
    var index = 0
    var left = 0
    var right = 0

    fun reverseSubkeys(keys: IntArray) = keys.reverse()

    fun roundFunction(x: Int): Int = throw UnsupportedOperationException("The string cipher is not recovered")
}

object TeaCipherState {
    val lock = Any()
    var index = 0
}
