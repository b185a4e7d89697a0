/*
 * Holds the recharge page reply: the balance as text and the bank account, holder name and bank
 * name shown for transfers.
 */
package com.lorvotro.bzpifa.app.UI.User.Bean;

/**
 * The user's balance and the account that receives bank transfers.
 */
public class RechargeBean {
    private int code;
    /**
     * msg carries the server's text, for example for display when code is not a success.
     */
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The balance is text, so parse before doing any arithmetic.
         */
        private String money;
        private String bankAccount;
        private String name;
        private String bankName;

        public String getMoney() { return money; }
        public String getBankAccount() { return bankAccount; }
        public String getName() { return name; }
        public String getBankName() { return bankName; }
    }
}
