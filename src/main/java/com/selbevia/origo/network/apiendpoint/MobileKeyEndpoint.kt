/*
 * Builds a GET endpoint whose path is a format template filled with the mobile key id. The
 * template comes from decoding a packed char string at construction time. Decoding takes the
 * shared lock in TeaCipherState and uses that object's index as its loop cursor, so decodes are
 * serialized across every user of that state.
 */
package com.selbevia.origo.network.apiendpoint

import android.view.ViewConfiguration

import com.strings.cipher.TeaCipherState

import kotlin.math.sign

class MobileKeyEndpoint(mobileKeyId: String?) : OrigoApiEndpoint(
   buildPath(mobileKeyId),
   OrigoApiEndpoint.HttpMethod.GET
) {
   companion object {
      private fun buildPath(mobileKeyId: String?): String {
         // The decoded template is interned, so equal templates share one pooled String instance.
         return String.format(
            decodeString(
               "",
               38 - ViewConfiguration.getGlobalActionKeyTimeout().sign
            ).intern(),
            mobileKeyId
         )
      }

      private var cipherKeyA = 0xCDBA.toChar()
      private var cipherKeyB = 0x60ED.toChar()
      private var cipherKeyC = 0x4A96.toChar()
      private var cipherKeyD = 0x6F72.toChar()

      // TEA-style decryption of strings encoded as char pairs
      private fun decodeString(encoded: String, length: Int): String {
         val characters = encoded.toCharArray()
         // The cursor lives in shared state, so without the lock two concurrent decodes would move
         // each other's index.
         synchronized(TeaCipherState.lock) {
            val result = CharArray(characters.size)
            TeaCipherState.index = 0

            val pair = CharArray(2)
            while (TeaCipherState.index < characters.size) {
               pair[0] = characters[TeaCipherState.index]
               pair[1] = characters[TeaCipherState.index + 1]
               var accumulator = 58224
               for (i in 0 until 16) {
                  // The second char is restored first from the first, then the first from the
                  // updated second. Reversing this order gives a different result. Each toChar
                  // keeps only the low 16 bits.
                  pair[1] =
                     (pair[1].code - ((pair[0].code + accumulator) xor ((pair[0].code shl 4) + cipherKeyC.code) xor ((pair[0].code ushr 5) + cipherKeyD.code))).toChar()
                  pair[0] =
                     (pair[0].code - ((pair[1].code + accumulator) xor ((pair[1].code shl 4) + cipherKeyA.code) xor ((pair[1].code ushr 5) + cipherKeyB.code))).toChar()
                  // The accumulator starts at 58224 and drops by 0x9E37 after each of the 16
                  // rounds.
                  accumulator -= 0x9E37.toChar().toInt()
               }
               result[TeaCipherState.index] = pair[0]
               result[TeaCipherState.index + 1] = pair[1]
               TeaCipherState.index += 2
            }
            return String(result, 0, length)
         }
      }
   }
}
