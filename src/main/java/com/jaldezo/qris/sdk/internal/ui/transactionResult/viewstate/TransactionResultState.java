/*
 * Lists nine outcomes for the transaction result screen, each as a nested final class of this
 * interface with no fields, a private constructor and one public INSTANCE. Unlike the scanner
 * states, this interface extends nothing, so these values are not BaseViewState objects. Equality
 * is by class: equals accepts the same object or any instance of the same class, and hashCode
 * returns one fixed number per class. toString returns the bare class name, so printing a state
 * gives, for example, Pending rather than an object reference.
 */
package com.jaldezo.qris.sdk.internal.ui.transactionResult.viewstate;

public interface TransactionResultState {
    final class Success implements TransactionResultState {
        /**
         * Private so that callers share INSTANCE instead of creating copies.
         */
        private Success() {
        }

        public static final Success INSTANCE = new Success();

        /**
         * Matches by class alone, because the class has no fields to compare.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            return true;
        }

        /**
         * Constant per class and consistent with equals; the value only needs to stay the same for
         * every Success.
         */
        public int hashCode() {
            return -821852746;
        }

        public String toString() {
            return "Success";
        }
    }

    final class Pending implements TransactionResultState {
        private Pending() {
        }

        public static final Pending INSTANCE = new Pending();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Pending)) return false;
            return true;
        }

        public int hashCode() {
            return 362729290;
        }

        public String toString() {
            return "Pending";
        }
    }

    final class Failed implements TransactionResultState {
        private Failed() {
        }

        public static final Failed INSTANCE = new Failed();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Failed)) return false;
            return true;
        }

        public int hashCode() {
            return -832615382;
        }

        public String toString() {
            return "Failed";
        }
    }

    /**
     * Like the other states, Cpm carries no data, so the state alone tells which case applies.
     */
    final class Cpm implements TransactionResultState {
        private Cpm() {
        }

        public static final Cpm INSTANCE = new Cpm();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Cpm)) return false;
            return true;
        }

        public int hashCode() {
            return 551852243;
        }

        public String toString() {
            return "Cpm";
        }
    }

    final class TapOut implements TransactionResultState {
        private TapOut() {
        }

        public static final TapOut INSTANCE = new TapOut();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TapOut)) return false;
            return true;
        }

        public int hashCode() {
            return -431626088;
        }

        public String toString() {
            return "TapOut";
        }
    }

    /**
     * The MpmTransfer states are separate classes from Success, Pending and Failed, so
     * MpmTransferSuccess.INSTANCE.equals(Success.INSTANCE) is false, since each equals checks only
     * its own class.
     */
    final class MpmTransferSuccess implements TransactionResultState {
        private MpmTransferSuccess() {
        }

        public static final MpmTransferSuccess INSTANCE = new MpmTransferSuccess();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MpmTransferSuccess)) return false;
            return true;
        }

        public int hashCode() {
            return 1530217851;
        }

        public String toString() {
            return "MpmTransferSuccess";
        }
    }
    final class MpmTransferPending implements TransactionResultState {
        private MpmTransferPending() {
        }

        public static final MpmTransferPending INSTANCE = new MpmTransferPending();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MpmTransferPending)) return false;
            return true;
        }

        public int hashCode() {
            return -1580167409;
        }

        public String toString() {
            return "MpmTransferPending";
        }
    }

    final class MpmTransferFailed implements TransactionResultState {
        private MpmTransferFailed() {
        }

        public static final MpmTransferFailed INSTANCE = new MpmTransferFailed();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MpmTransferFailed)) return false;
            return true;
        }

        public int hashCode() {
            return 1321467845;
        }

        public String toString() {
            return "MpmTransferFailed";
        }
    }

    /**
     * TapIn and TapOut are separate classes, so neither equals the other; each matches only
     * instances of its own class.
     */
    final class TapIn implements TransactionResultState {
        private TapIn() {
        }

        public static final TapIn INSTANCE = new TapIn();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TapIn)) return false;
            return true;
        }

        public int hashCode() {
            return 2064286363;
        }

        public String toString() {
            return "TapIn";
        }
    }

}
