package com.vallavia.bugentuan.order.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 支付信息: the data of /mobile/cwinfo, sent back as the data of /mobile/orderpay. No caller
 * reads a member, so it has none; with the class annotation Jackson writes it as {}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class PayBean {

}
