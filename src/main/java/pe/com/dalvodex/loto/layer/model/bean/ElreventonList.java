package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean for one El Reventon result.
 */
public class ElreventonList implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rawid;
	private String date;
	private String cart;
	private String keno;
	private String extraLuck;
	private String shape;

	/**
	 * @return the rawid
	 */
	public Integer getRawid() {
		return rawid;
	}

	/**
	 * @param rawid
	 *            the rawid to set
	 */
	public void setRawid(Integer rawid) {
		this.rawid = rawid;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the cart
	 */
	public String getCart() {
		return cart;
	}

	/**
	 * @param cart
	 *            the cart to set
	 */
	public void setCart(String cart) {
		this.cart = cart;
	}

	/**
	 * @return the keno
	 */
	public String getKeno() {
		return keno;
	}

	/**
	 * @param keno
	 *            the keno to set
	 */
	public void setKeno(String keno) {
		this.keno = keno;
	}

	/**
	 * @return the extraLuck
	 */
	public String getExtraLuck() {
		return extraLuck;
	}

	/**
	 * @param extraLuck
	 *            the extraLuck to set
	 */
	public void setExtraLuck(String extraLuck) {
		this.extraLuck = extraLuck;
	}

	/**
	 * @return the shape
	 */
	public String getShape() {
		return shape;
	}

	/**
	 * @param shape
	 *            the shape to set
	 */
	public void setShape(String shape) {
		this.shape = shape;
	}

}
