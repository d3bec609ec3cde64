package com.dorvoria.baselibs.entity;

import java.io.Serializable;

/**
 * A coupon listed with a goods item (coupon_vos); the app only passes the list on.
 */
public class CouponVos implements Serializable {
}
