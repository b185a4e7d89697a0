/*
 * Holds one member row of a team list as five text values, set all at once through the constructor
 * or one by one through the setters.
 */
package com.lorvotro.bzpifa.app.UI.Mine.Bean;

/**
 * 我的团队list数据
 */

public class MyTeamBean {

    /**
     * 昵称
     */
    private  String nickName;

    private  String rcommender;

    private  String bonus;

    /**
     * 注册金额
     */
    private  String registerMoney;

    /**
     * 消费总额
     */
    private  String sumMoney;

    /**
     * Arguments follow field order: nickname, rcommender, bonus, register amount and total
     * spending; amounts such as "10" are kept as text, so any sum or comparison needs parsing
     * first.
     */
    public MyTeamBean(String nickName, String rcommender, String bonus, String registerMoney, String sumMoney) {
        this.nickName = nickName;
        this.rcommender = rcommender;
        this.bonus = bonus;
        this.registerMoney = registerMoney;
        this.sumMoney = sumMoney;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRcommender() {
        return rcommender;
    }

    public void setRcommender(String rcommender) {
        this.rcommender = rcommender;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getRegisterMoney() {
        return registerMoney;
    }

    public void setRegisterMoney(String registerMoney) {
        this.registerMoney = registerMoney;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
