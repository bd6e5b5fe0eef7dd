// Stands for ASSA ABLOY's mobile-keys SDK error codes (com.assaabloy.mobilekeys.api.internal), which no registry serves.
package com.assaabloy.mobilekeys.api.internal

enum class InternalErrorCode { ENDPOINT_ERROR }
