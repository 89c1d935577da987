package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean holding the Tinka sale data: prices and the promotion that lowers them.
 */
public class TinkaSale implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double simpleBetPrice;
	private String priceMessage;
	private String algorithm;
	private Integer bets;
	private Integer pay;
	private Double cost;
	private Integer draws;

	/**
	 * @return the simpleBetPrice
	 */
	public Double getSimpleBetPrice() {
		return simpleBetPrice;
	}

	/**
	 * @param simpleBetPrice
	 *            the simpleBetPrice to set
	 */
	public void setSimpleBetPrice(Double simpleBetPrice) {
		this.simpleBetPrice = simpleBetPrice;
	}

	/**
	 * @return the priceMessage
	 */
	public String getPriceMessage() {
		return priceMessage;
	}

	/**
	 * @param priceMessage
	 *            the priceMessage to set
	 */
	public void setPriceMessage(String priceMessage) {
		this.priceMessage = priceMessage;
	}

	/**
	 * @return the algorithm
	 */
	public String getAlgorithm() {
		return algorithm;
	}

	/**
	 * @param algorithm
	 *            the algorithm to set
	 */
	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * @return the bets
	 */
	public Integer getBets() {
		return bets;
	}

	/**
	 * @param bets
	 *            the bets to set
	 */
	public void setBets(Integer bets) {
		this.bets = bets;
	}

	/**
	 * @return the pay
	 */
	public Integer getPay() {
		return pay;
	}

	/**
	 * @param pay
	 *            the pay to set
	 */
	public void setPay(Integer pay) {
		this.pay = pay;
	}

	/**
	 * @return the cost
	 */
	public Double getCost() {
		return cost;
	}

	/**
	 * @param cost
	 *            the cost to set
	 */
	public void setCost(Double cost) {
		this.cost = cost;
	}

	/**
	 * @return the draws
	 */
	public Integer getDraws() {
		return draws;
	}

	/**
	 * @param draws
	 *            the draws to set
	 */
	public void setDraws(Integer draws) {
		this.draws = draws;
	}

}
