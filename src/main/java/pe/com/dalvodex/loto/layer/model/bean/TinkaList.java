package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean for one Tinka result.
 */
public class TinkaList implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer rawid;
	private String date;
	private String result;
	private Integer extra1;
	private String extra2;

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

	/**
	 * @return the extra1
	 */
	public Integer getExtra1() {
		return extra1;
	}

	/**
	 * @param extra1
	 *            the extra1 to set
	 */
	public void setExtra1(Integer extra1) {
		this.extra1 = extra1;
	}

	/**
	 * @return the extra2
	 */
	public String getExtra2() {
		return extra2;
	}

	/**
	 * @param extra2
	 *            the extra2 to set
	 */
	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

}
