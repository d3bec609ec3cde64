/*
 * Read-only name and business_license_masked strings; the license value is returned exactly as
 * stored, with no masking done here.
 */
package com.dorvoria.solbenix.entity.goods;

import java.io.Serializable;

public class CompanyInfoEntity implements Serializable {
    private String name;
    private String business_license_masked;

    public String getName() {
        return name;
    }

    public String getBusiness_license_masked() {
        return business_license_masked;
    }
}
