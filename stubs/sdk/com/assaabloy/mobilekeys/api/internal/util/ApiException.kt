// Stands for ASSA ABLOY's mobile-keys SDK exception com.assaabloy.mobilekeys.api.internal.util.ApiException (no registry serves it).
package com.assaabloy.mobilekeys.api.internal.util

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode

class ApiException(val errorCode: InternalErrorCode) : Exception(errorCode.name)
