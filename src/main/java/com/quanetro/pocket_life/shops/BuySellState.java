/*
 * Outcomes a buy or sell attempt can report, failures and successes.
 */
package com.quanetro.pocket_life.shops;

public enum BuySellState
{
    NOT_ENOUGH_FUNDS,
    INVENTORY_FULL,
    YOU_DONT_HAVE_ENOUGH_TO_SELL,
    BOUGHT,
    SOLD
}
