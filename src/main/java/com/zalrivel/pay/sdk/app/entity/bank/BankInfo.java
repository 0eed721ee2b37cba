/*
 * Models the cashier data as a wrapper around Data, which holds the user, the amount text, the
 * info and two lists of PayWay entries. Both classes implement Serializable, as PayWay does.
 */
package com.zalrivel.pay.sdk.app.entity.bank;

import java.io.Serializable;
import java.util.List;

/**
 * 收银台信息：订单金额、说明及可选的支付方式（钱包类 bagWays，其他 otherWays）
 */
public class BankInfo implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public String userId;
        public String amount;
        public String info;
        public String maxFavorableAmount;
        public List<PayWay> bagWays;
        public List<PayWay> otherWays;
    }
}
