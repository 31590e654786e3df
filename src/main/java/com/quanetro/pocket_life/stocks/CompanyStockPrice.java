/*
 * Wraps a single integer price in a public mutable field.
 */
package com.quanetro.pocket_life.stocks;

public class CompanyStockPrice
{
    public int price;

    public CompanyStockPrice(int price)
    {
        this.price = price;
    }
}
