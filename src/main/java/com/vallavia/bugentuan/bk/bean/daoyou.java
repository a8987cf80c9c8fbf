/*
 * Adds no members to BkJourney_fuwu; the separate type marks entries of the daoyou array in trip.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
//这个注解的意思是忽略掉JSON中其他未识别的字段
public class daoyou extends BkJourney_fuwu implements Serializable {
	private static final long serialVersionUID = 1L;

}
