/*
 * Three kinds of ad reward; each constant's ordinal follows declaration order.
 */
package com.quanetro.pocket_life;

public enum RewardAdTypes {
    SPINS,
    DOUBLE_GIFT,
    FREE_DIAMONDS
}
