package com.jaldezo.qris.sdk.internal.data.models

data class ErrorResult(
    val status: Int,
    val message: String,
    val details: List<ErrorDetail>? = null
) {
    data class ErrorDetail(
        var code: String?,
        var objectName: String?,
        var defaultMessage: String?,
        var additionalData: List<ErrorAdditionalData>,
    )

    data class ErrorAdditionalData(
        var key: String?,
        var value: String?,
    )

    /**
     * Only the first detail with a matching code is searched, even if a later one has the key.
     * Returns null when details is null or nothing matches.
     */
    fun getAdditionalDataValue(code: String, key: String): String? {
        val errorDetail = details?.find { it.code == code }
        return errorDetail?.additionalData?.find { it.key == key }?.value
    }
    companion object {
        /**
         * Has no details, so code and key lookups against it return null or false.
         */
        fun unAuthorized(): ErrorResult {
            return ErrorResult(
                status = 401,
                message = "Unauthorized",
            )
        }

        /**
         * Handles a failed response and extracts the default message based on the provided error code.
         *
         * @param errorResult The ErrorResult to handle.
         * @param code The error code to search for in the error details.
         * @return The default message of the error detail if found, null otherwise.
         */
        fun handleFailureResponse(
            errorResult: ErrorResult,
            code: String,
        ): String? {
            return errorResult.details?.find { it.code == code }?.defaultMessage
        }

        /**
         * Check if the ErrorResult contains a specific error code.
         *
         * @param errorResult The ErrorResult to check
         * @param code The error code to search for
         * @return true if the error code is found, false otherwise
         */
        fun hasErrorCode(errorResult: ErrorResult, code: String): Boolean {
            // The "== true" turns null details into false instead of null.
            return errorResult.details?.any { it.code == code } == true
        }

        /**
         * Handles a failed response and extracts default messages based on the provided error codes.
         *
         * @param errorResult The ErrorResult to handle.
         * @param codes The list of error codes to search for in the error details.
         * @return A map of error codes to their corresponding default messages.
         */
        fun handleFailureResponseMultiple(
            errorResult: ErrorResult,
            codes: List<String>,
        ): Map<String, String?> {
            // Every requested code becomes a key, mapped to null when not found. Duplicate codes
            // collapse into one entry.
            return codes.associateWith { code ->
                errorResult.details?.find { it.code == code }?.defaultMessage
            }
        }
    }

}
