/*
 * Read-only record with a refund_from string, a double amount and a list of StateBean entries.
 * Each entry carries its own state, message and change_at string.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;
import java.util.List;

public class TuikuanDetailResponse implements Serializable {
    private String refund_from;
    private double amount;
    private List<StateBean> state;

    public String getRefund_from() {
        return refund_from;
    }

    public double getAmount() {
        return amount;
    }

    public List<StateBean> getState() {
        return state;
    }

    /**
     * change_at is an unparsed string, so the list order is the only order available without
     * parsing.
     */
    public static class StateBean implements Serializable {
        private String state;
        private String message;
        private String change_at;

        public String getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }

        public String getChange_at() {
            return change_at;
        }
    }
}
