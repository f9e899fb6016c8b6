/*
 * Defines the scanner screen's view states as four nested final classes of one interface that
 * extends BaseViewState. Each class has no fields and a private constructor, so its public
 * INSTANCE is the only object it has, and callers can match a state by identity, by instanceof or
 * by equals. Every equals treats any object of the same class as equal, and each hashCode returns
 * a fixed constant, so equal objects always have equal hash codes.
 */
package com.jaldezo.qris.sdk.internal.ui.scanner.viewstate;

import com.jaldezo.qris.sdk.internal.base.BaseViewState;

public interface QrisUIScannerState extends BaseViewState {
    final class QrisCpmNfcDisabled implements QrisUIScannerState {
        /**
         * Private so that INSTANCE is the only way to obtain this state.
         */
        private QrisCpmNfcDisabled() {
        }

        public static final QrisCpmNfcDisabled INSTANCE = new QrisCpmNfcDisabled();

        /**
         * Returns true for this object or any other QrisCpmNfcDisabled; a state of any other
         * nested class never matches.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QrisCpmNfcDisabled)) return false;
            return true;
        }

        /**
         * A fixed value per class is enough, because every instance of the class equals every
         * other.
         */
        public int hashCode() {
            return 859582406;
        }

        public String toString() {
            return "QrisCpmNfcDisabled";
        }
    }

    final class QrisCpmNfcEnabled implements QrisUIScannerState {
        private QrisCpmNfcEnabled() {
        }

        public static final QrisCpmNfcEnabled INSTANCE = new QrisCpmNfcEnabled();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QrisCpmNfcEnabled)) return false;
            return true;
        }

        public int hashCode() {
            return 1595983031;
        }

        public String toString() {
            return "QrisCpmNfcEnabled";
        }
    }

    final class QrisTapNeedOnboard implements QrisUIScannerState {
        private QrisTapNeedOnboard() {
        }

        public static final QrisUIScannerState.QrisTapNeedOnboard INSTANCE = new QrisUIScannerState.QrisTapNeedOnboard();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QrisUIScannerState.QrisTapNeedOnboard)) return false;
            return true;
        }

        public int hashCode() {
            return 418169741;
        }

        public String toString() {
            return "QrisTapNeedOnboard";
        }
    }

    final class QrisTapAlreadyOnboard implements QrisUIScannerState {
        private QrisTapAlreadyOnboard() {
        }

        public static final QrisTapAlreadyOnboard INSTANCE = new QrisTapAlreadyOnboard();

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof QrisTapAlreadyOnboard)) return false;
            return true;
        }

        public int hashCode() {
            return -1090928941;
        }

        public String toString() {
            return "QrisTapAlreadyOnboard";
        }
    }
}
