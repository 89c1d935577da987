package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean for one Ganadiario result.
 */
public class GanadiarioList implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rawid;
	private Integer drwid;
	private String date;
	private String result;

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
	 * @return the drwid
	 */
	public Integer getDrwid() {
		return drwid;
	}

	/**
	 * @param drwid
	 *            the drwid to set
	 */
	public void setDrwid(Integer drwid) {
		this.drwid = drwid;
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
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}

}
