package com.vallavia.bugentuan.alipay.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 支付商品: the data of /mobile/orderquotation (OrderService.getOrderPay). No caller reads a
 * member, so it has none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Product {

}
