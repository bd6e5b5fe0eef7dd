/*
 * Lists the credential serial number of each mobile key from the OrigoMobileKeysApi singleton, in
 * listing order, and uses an empty string where a key has none. Any exception is printed and the
 * entries gathered so far are returned. A separate routine unpacks strings from int pairs with a
 * Feistel-style loop. It works on a copy of keyMaterial, keeps its cursor and halves in
 * FeistelCipherState, and holds that object's lock.
 */
package com.selbevia.origo.util

import com.selbevia.origo.api.OrigoMobileKeysApi
import com.strings.cipher.FeistelCipherState

object MobileKeyCredentials {
   @JvmStatic
   fun credentialSerialNumbers(): List<String> {
      val credentialSerialNumbers = mutableListOf<String>()
      try {
         val mobileKeys = OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys()
         for (mobileKey in mobileKeys) {
            var credentialSerialNumber = mobileKey.additionalMetadata.credentialSerialNumber
            // Putting an empty string in for null keeps exactly one entry per listed key.
            if (credentialSerialNumber == null) {
               // From the initial seed of 1 this gives index 106, and then seed (106 + 125) % 128
               // = 103.
               scratchIndex = (scratchSeed + 105) % 128
               credentialSerialNumber = ""
            }
            credentialSerialNumbers.add(credentialSerialNumber)
            scratchSeed = (scratchIndex + 125) % 128
         }
      } catch (exception: Exception) {
         exception.printStackTrace()
      }
      return credentialSerialNumbers
   }

   // Bookkeeping counters updated while listing the keys
   private var scratchIndex = 0
   private var scratchSeed = 1

   // Subkeys for unpackString
   private var keyMaterial = intArrayOf()

   // Feistel decryption of strings packed as pairs of ints
   private fun unpackString(encoded: IntArray, length: Int): String {
      synchronized(FeistelCipherState.lock) {
         val input = CharArray(4)
         val output = CharArray(encoded.size shl 1)
         val roundKeys = keyMaterial.copyOf()
         FeistelCipherState.index = 0

         while (FeistelCipherState.index < encoded.size) {
            // For example, 0x00410042 splits into the high char 0x0041 and the low char 0x0042.
            input[0] = (encoded[FeistelCipherState.index] shr 16).toChar()
            input[1] = encoded[FeistelCipherState.index].toChar()
            input[2] = (encoded[FeistelCipherState.index + 1] shr 16).toChar()
            input[3] = encoded[FeistelCipherState.index + 1].toChar()
            FeistelCipherState.left = (input[0].code shl 16) + input[1].code
            FeistelCipherState.right = (input[2].code shl 16) + input[3].code

            // This is paired with the call after the block, so each block starts from the same key
            // order only if reversing twice restores it.
            FeistelCipherState.reverseSubkeys(roundKeys)
            for (round in 0 until 16) {
               FeistelCipherState.left = FeistelCipherState.left xor roundKeys[round]
               FeistelCipherState.right =
                  FeistelCipherState.roundFunction(FeistelCipherState.left) xor FeistelCipherState.right
               val temp = FeistelCipherState.left
               FeistelCipherState.left = FeistelCipherState.right
               FeistelCipherState.right = temp
            }
            // The last round's swap is undone before the two final key words are XORed in.
            val temp = FeistelCipherState.left
            FeistelCipherState.left = FeistelCipherState.right
            FeistelCipherState.right = temp
            FeistelCipherState.right = FeistelCipherState.right xor roundKeys[16]
            FeistelCipherState.left = FeistelCipherState.left xor roundKeys[17]

            input[1] = FeistelCipherState.left.toChar()
            input[0] = (FeistelCipherState.left ushr 16).toChar()
            input[3] = FeistelCipherState.right.toChar()
            input[2] = (FeistelCipherState.right ushr 16).toChar()
            FeistelCipherState.reverseSubkeys(roundKeys)

            // Each int yields two chars, so the output position is twice the input index, and the
            // index advances by two ints per block.
            output[FeistelCipherState.index shl 1] = input[0]
            output[(FeistelCipherState.index shl 1) + 1] = input[1]
            output[(FeistelCipherState.index shl 1) + 2] = input[2]
            output[(FeistelCipherState.index shl 1) + 3] = input[3]
            FeistelCipherState.index += 2
         }
         return String(output, 0, length)
      }
   }
}
