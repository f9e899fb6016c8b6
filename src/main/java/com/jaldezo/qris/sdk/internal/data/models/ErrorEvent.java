/*
 * Holds fixed string values as public constants in a final class whose constructor is private, so
 * INSTANCE is the only object ever made. The strings mix hyphenated codes, underscored codes,
 * sentence fragments and lower-case status words. Any String comparison against them is
 * case-sensitive, so "pin-not-match" would not equal pinNotMatch.
 */
package com.jaldezo.qris.sdk.internal.data.models;

public final class ErrorEvent {
    public static final String fraudSeverityHigh = "FraudSeverity";
    public static final String userIsNotFraud = "UserIsNotFraud";
    public static final String transactionTokenExpired = "TransactionTokenExpired";
    public static final String transactionBillHasBeenPaid = "TransactionBillHasBeenPaid";
    public static final String transactionBillHasBeenExpired = "Bill has been expired";
    public static final String sdkTokenIsValid = "SDKTokenIsValid";
    public static final String userIsNonSelfTransferred = "UserIsNonSelfTransferred";
    public static final String merchantIsFraud = "merchant is not allowed";
    /**
     * The hyphenated PIN values here and the underscored V1 values further down are different
     * strings. A check that must catch both spellings has to test each one.
     */
    public static final String pinNotMatch = "PIN-NOT-MATCH";
    public static final String pinSubmitTemporaryLock = "PIN-SUBMIT-TEMPORARY-LOCK";
    public static final String pinSubmitPermanentLock = "PIN-SUBMIT-PERMANENT-LOCK";
    public static final String otpNotMatch = "OTP-NOT-MATCH";
    public static final String otpSubmitLock = "OTP-SUBMIT-LOCK";
    public static final String otpRequestLock = "OTP-REQUEST-LOCK";
    public static final String otpExpired = "OTP-EXPIRED";
    public static final String topUpBlockedByPartnerError = "BJJ-TOPUP-INTERNAL-SERVER-ERROR";
    public static final String topUpBlockedByMonthlyLimit = "BJJ-TOPUP-LIMIT-EXCEEDED";
    public static final String topUpBlockedByInsufficientSource = "BJJ-TOPUP-BALANCE-INSUFFICIENT";
    public static final String topUpBlockedByMaxBalance = "BJJ-BALANCE-LIMIT-EXCEEDED";
    public static final String topUpApprovalDueToFrequencyLimitExceed = "BJJ-TOPUP-FREQUENCY-LIMIT";
    public static final String topUpApprovalDueToAmountLimitExceed = "BJJ-TOPUP-AMOUNT-LIMIT-EXCEEDED";
    public static final String pinSubmitTemporaryLockV1 = "PIN_SUBMIT_TEMPORARY_LOCK";
    public static final String pinSubmitPermanentLockV1 = "PIN_SUBMIT_PERMANENT_LOCK";
    public static final String pinNotMatchV1 = "PIN_NOT_MATCH";
    public static final String showHistory = "showHistory";
    /**
     * Written as a regular expression: the ".*" on each side lets String.matches accept any text
     * containing the phrase. String.equals would only accept the literal characters ".*SDK token
     * not valid.*".
     */
    public static final String invalidSdkToken = ".*SDK token not valid.*";
    public static final String unauthorized = "unauthorized";
    public static final String paylaterCallback = "paylaterCallback";
    /**
     * These five status words are plain lower-case strings. "success" and "successDetail" differ,
     * so a startsWith("success") check would match both.
     */
    public static final String success = "success";
    public static final String successDetail = "successDetail";
    public static final String processing = "processing";
    public static final String failed = "failed";
    public static final String retry = "retry";

    public static final ErrorEvent INSTANCE = new ErrorEvent();

    private ErrorEvent() {
    }
}
