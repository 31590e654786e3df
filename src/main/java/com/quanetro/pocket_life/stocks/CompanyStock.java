/*
 * Holds one company of the stock market: its name, its fixed starting price, a current price that
 * setPrice changes, and a list of price records.
 */
package com.quanetro.pocket_life.stocks;

import com.quanetro.pocket_life.PocketLife;

import java.util.ArrayList;

/**
 * A company on the stock market; its id is its index in PocketLife.companyStocks.
 */
public class CompanyStock
{
    public ArrayList<CompanyStockPrice> companyStockPrices = new ArrayList<CompanyStockPrice>();

    private final String name;
    private final int startingPrice;
    private final int id;
    private int price;

    public CompanyStock(String name, int startingPrice)
    {
        this.name = name;
        this.startingPrice = startingPrice;
        this.price = startingPrice;
        // The id is the list's size when the stock is made, so the first company gets 0; it
        // matches the company's index only if each stock is added to the list before the next one
        // is made.
        this.id = PocketLife.companyStocks.size();
    }

    public int getPrice()
    {
        return price;
    }

    public void setPrice(int price)
    {
        this.price = price;
    }

    public int getStartingPrice()
    {
        return startingPrice;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
