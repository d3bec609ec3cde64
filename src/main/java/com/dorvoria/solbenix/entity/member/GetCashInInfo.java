/*
 * Read-only level, a double balance_control, a cpcn_b2b flag and a list of option strings; the
 * list getter returns the stored list, or null when it is absent.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;
import java.util.List;

public class GetCashInInfo implements Serializable {
    private String level;
    private double balance_control;
    private boolean cpcn_b2b;
    private List<String> cash_in_options;

    public String getLevel() {
        return level;
    }

    public double getBalance_control() {
        return balance_control;
    }

    public boolean isCpcn_b2b() {
        return cpcn_b2b;
    }

    public List<String> getCash_in_options() {
        return cash_in_options;
    }
}
