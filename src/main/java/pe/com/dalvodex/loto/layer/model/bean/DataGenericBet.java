/*
 * Serializable bean carrying a bet's data: consecutive number, client id, remote IP, a numeric and
 * a string total, raw lists of multipliers and combinations, and a lotocard number. Accessors
 * store and return values as given.
 */
package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;
import java.util.List;

public class DataGenericBet implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer consecutive;
	private Integer clientId;
	private String remoteIp;
	/**
	 * Defaults to 2 on every new instance, while every other field starts null. setTotal does not
	 * update strTotal, so the two can differ.
	 */
	private Integer total = 2; 
	private String strTotal;
	/**
	 * Raw List, so element types are not checked, and readers must cast each element.
	 */
	private List multiply; 
	private List combination; 
	private Long numberLotocard;	
	
	public Integer getConsecutive() {
		return consecutive;
	}
	public void setConsecutive(Integer consecutive) {
		this.consecutive = consecutive;
	}
	public Integer getClientId() {
		return clientId;
	}
	public void setClientId(Integer clientId) {
		this.clientId = clientId;
	}
	public String getRemoteIp() {
		return remoteIp;
	}
	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}
	public Integer getTotal() {
		return total;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	public String getStrTotal() {
		return strTotal;
	}
	public void setStrTotal(String strTotal) {
		this.strTotal = strTotal;
	}
	/**
	 * Returns the stored list itself, so changes made by a caller show up in this bean.
	 */
	public List getMultiply() {
		return multiply;
	}
	public void setMultiply(List multiply) {
		this.multiply = multiply;
	}
	public List getCombination() {
		return combination;
	}

	public void setCombination(List combination) {
		this.combination = combination;
	}
	public Long getNumberLotocard() {
		return numberLotocard;
	}
	public void setNumberLotocard(Long numberLotocard) {
		this.numberLotocard = numberLotocard;
	}
}
