package app.ble.config

// The package's hidden strings: the texts are stored encoded and unpacked with keys built from the seeds below.
// The decoding is not recovered and no text is written in its place: the decoders hand back the stored text
// as it is (the first commit stores only empty texts), and the seeds are unknown (0).

object StringDecoder {
    fun decode(text: String, vararg keys: Char): String = text
    fun decodeTwoKey(text: String, first: Char, second: Char): String = text
    fun decodeThreeKey(text: String, first: Char, second: Char, third: Char): String = text
    fun decodeWithTwoKeys(text: String, first: Char, second: Char): String = text
    fun decodeWithThreeKeys(text: String, first: Char, second: Char, third: Char): String = text
}

object StringCipher {
    fun decodeWithTwoKeys(text: String, first: Char, second: Char): String = text
    fun decodeWithThreeKeys(text: String, first: Char, second: Char, third: Char): String = text
}

object FirstCharMask { fun seed(): Int = 0 }
object SecondCharMask { fun seed(): Int = 0 }
object ThirdCharMask { fun seed(): Int = 0 }
object FourthCharMask { fun seed(): Int = 0 }

object XorKey13f1 { fun value(): Int = 0 }
object XorKey26bf { fun value(): Int = 0 }
object XorKey4199 { fun value(): Int = 0 }
object XorKey6e68 { fun value(): Int = 0 }

object XorKeySourceOne { fun key(): Int = 0 }
object XorKeySourceTwo { fun key(): Int = 0 }
object XorKeySourceThree { fun key(): Int = 0 }
object XorKeySourceFour { fun key(): Int = 0 }

object PrimarySeed { fun value(): Int = 0 }
object SecondarySeed { fun value(): Int = 0 }
object TertiarySeed { fun value(): Int = 0 }
object QuaternarySeed { fun value(): Int = 0 }
