// Stands for Salto's JustIN Mobile SDK exception (com.saltosystems.justinmobile.sdk.exceptions), which no registry serves.
package com.saltosystems.justinmobile.sdk.exceptions

class JustinException(message: String) : Exception(message)
