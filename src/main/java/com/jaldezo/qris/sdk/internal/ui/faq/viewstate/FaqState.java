/*
 * Declares FAQ screen states as BaseViewState implementations. LoadFaq is a field-less singleton
 * state that is matched by type or compared with its INSTANCE.
 */
package com.jaldezo.qris.sdk.internal.ui.faq.viewstate;

import com.jaldezo.qris.sdk.internal.base.BaseViewState;

public interface FaqState extends BaseViewState {

    /**
     * State asking the FAQ screen to load or show its entries. It carries no data.
     */
    final class LoadFaq implements FaqState {
        public static final LoadFaq INSTANCE = new LoadFaq();

        private LoadFaq() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadFaq)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A constant hash matches equals, which treats any LoadFaq as equal.
            return -896805427;
        }

        public String toString() {
            return "LoadFaq";
        }
    }

}
