/*
 * Records how many shares of a company stock the user holds and the price they were bought at.
 */
package com.quanetro.pocket_life.stocks;

public class UserCompanyStock
{
    public CompanyStock companyStock;
    public int boughtPrice;
    public int amount;

    public UserCompanyStock(CompanyStock companyStock, int amount)
    {
        this.companyStock = companyStock;
        this.amount = amount;
        boughtPrice = companyStock.getPrice();
    }

    /**
     * Still calls the other constructor, which reads companyStock's current price, and then
     * replaces that price with the given boughtPrice.
     */
    public UserCompanyStock(CompanyStock companyStock, int amount, int boughtPrice)
    {
        this(companyStock, amount);
        this.boughtPrice = boughtPrice;
    }
}
