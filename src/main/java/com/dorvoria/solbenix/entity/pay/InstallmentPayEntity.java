/*
 * Holds one installment option as public fields filled straight from parsed data.
 */
package com.dorvoria.solbenix.entity.pay;

import java.io.Serializable;

public class InstallmentPayEntity implements Serializable {

	public double each_fee;

	public double each_prin;

	public boolean exempt_interest;

	public int number;
}
