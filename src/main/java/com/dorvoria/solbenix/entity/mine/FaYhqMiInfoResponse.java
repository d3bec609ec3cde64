package com.dorvoria.solbenix.entity.mine;

import com.dorvoria.baselibs.entity.CouponEntity;

/** The coupon handed out on the pay-result screen (a CouponEntity, as CouponDialog shows it). */
public class FaYhqMiInfoResponse extends CouponEntity {
}
