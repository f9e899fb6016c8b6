/*
 * Models the two states of the apply-voucher list, with and without vouchers, as singleton
 * implementations of one marker interface. A screen can compare an incoming state against either
 * INSTANCE or branch on its type. Each class has a private constructor, so its INSTANCE is the
 * only value of that type the class itself creates.
 */
package com.jaldezo.qris.sdk.internal.ui.applyvoucherlist.viewstate;

public interface UiApplyVoucherState {

    /**
     * State for a voucher list that has nothing to show.
     */
    final class EmptyVoucher implements UiApplyVoucherState {
        public static final EmptyVoucher INSTANCE = new EmptyVoucher();

        private EmptyVoucher() {
        }

        /**
         * Equality is by type alone because the class has no fields to compare.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmptyVoucher)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A fixed hash keeps hashCode consistent with the type-only equals.
            return 527737774;
        }

        public String toString() {
            return "EmptyVoucher";
        }
    }

    /**
     * State for a voucher list that has at least one entry to show.
     */
    final class VoucherNotEmpty implements UiApplyVoucherState {
        public static final VoucherNotEmpty INSTANCE = new VoucherNotEmpty();

        private VoucherNotEmpty() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VoucherNotEmpty)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1268973787;
        }

        public String toString() {
            return "VoucherNotEmpty";
        }
    }
}
