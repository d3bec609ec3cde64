package com.dorvoria.solbenix.entity;

/**
 * A goods item of the live goods search: the live module's entity, so the search's result list
 * reads as that module's list.
 */
public class LiveGoodsEntity extends com.solbenix.live.entity.LiveGoodsEntity {
}
