/*
 * Holds one extra charge as three text values, id, con and price, which Jackson fills from a JSON
 * object through the setters by matching those key names; price stays a String, so no arithmetic
 * happens here.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 增加费用信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Addprices implements Serializable {
    String id;
    String con;
    String price;

    public String getId() {
        return id;
    }

    public String getCon() {
        return con;
    }

    public String getPrice() {
        return price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "Addprices [id=" + id + ", con=" + con + ", price=" + price
                + "]";
    }

}
