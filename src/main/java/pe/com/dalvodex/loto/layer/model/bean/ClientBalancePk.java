package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable key of a client's account entry.
 */
public class ClientBalancePk implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer balanceItem;

	/**
	 * @return the balanceItem
	 */
	public Integer getBalanceItem() {
		return balanceItem;
	}

	/**
	 * @param balanceItem
	 *            the balanceItem to set
	 */
	public void setBalanceItem(Integer balanceItem) {
		this.balanceItem = balanceItem;
	}

}
