/*
 * Describes one payment way. PayWayDialog2 shows its name and uses available to enable or grey out
 * its row.
 */
package com.zalrivel.pay.sdk.app.entity.bank;

import java.io.Serializable;

/**
 * 收银台中的一种支付方式
 */
public class PayWay implements Serializable {

    public int wayId;
    public String name;
    public String description;
    public String iconUrl;
    public String payCode;
    public boolean available;
    public double payAmount;
    public double favorableAmount;
    public double maxAmountPerOrder;
}
