// Stands for Salto's JustIN Mobile SDK model types (com.saltosystems.justinmobile.sdk.model), which no registry serves.
package com.saltosystems.justinmobile.sdk.model

/** A Salto mobile key: the binary key the access API issues, as hex text. */
class MobileKey(val data: String)

class Result(val opResult: Int)
