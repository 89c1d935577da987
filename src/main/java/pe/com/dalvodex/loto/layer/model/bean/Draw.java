package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable draw bean with no logic. Every accessor stores or returns its field as is.
 */
public class Draw implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * DrawPk must be Serializable too, or serializing a draw with it set fails.
	 */
	private DrawPk drawPk;
	private Date drawDate;
	private String result;
	private String additional;
	private String extra;
	/**
	 * The amounts and hour fields are boxed, so an unset value is null and unboxing it throws
	 * NullPointerException.
	 */
	private Double jackpot;
	private Double gross11;
	/**
	 * Close time is held as a date plus a separate hour and minute, and open time the same way. No
	 * setter keeps the three in step, so callers must set them together.
	 */
	private Integer closeHour;
	private Integer closeMinute;
	private Date openDate;
	private Integer openHour;
	private Integer openMinute;
	private Date closeDate;
	private Integer drOficial;
	private Integer drawFlag;

	/**
	 * drwId is separate from drawPk, and setting one does not change the other.
	 */
	private Integer drwId;
	private String addonResult2;

	/**
	 * @return the drawPk
	 */
	public DrawPk getDrawPk() {
		return drawPk;
	}

	/**
	 * @return the drawDate
	 */
	public Date getDrawDate() {
		return drawDate;
	}

	/**
	 * @param drawDate
	 *            the drawDate to set
	 */
	public void setDrawDate(Date drawDate) {
		this.drawDate = drawDate;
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
	 * @return the additional
	 */
	public String getAdditional() {
		return additional;
	}

	/**
	 * @param additional
	 *            the additional to set
	 */
	public void setAdditional(String additional) {
		this.additional = additional;
	}

	/**
	 * @return the extra
	 */
	public String getExtra() {
		return extra;
	}

	/**
	 * @param extra
	 *            the extra to set
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * @return the jackpot
	 */
	public Double getJackpot() {
		return jackpot;
	}

	/**
	 * @param jackpot
	 *            the jackpot to set
	 */
	public void setJackpot(Double jackpot) {
		this.jackpot = jackpot;
	}

	/**
	 * @return the gross11
	 */
	public Double getGross11() {
		return gross11;
	}

	/**
	 * @param gross11
	 *            the gross11 to set
	 */
	public void setGross11(Double gross11) {
		this.gross11 = gross11;
	}

	/**
	 * @return the closeHour
	 */
	public Integer getCloseHour() {
		return closeHour;
	}

	/**
	 * @param closeHour
	 *            the closeHour to set
	 */
	public void setCloseHour(Integer closeHour) {
		this.closeHour = closeHour;
	}

	/**
	 * @return the closeMinute
	 */
	public Integer getCloseMinute() {
		return closeMinute;
	}

	/**
	 * @param closeMinute
	 *            the closeMinute to set
	 */
	public void setCloseMinute(Integer closeMinute) {
		this.closeMinute = closeMinute;
	}

	/**
	 * @return the openDate
	 */
	public Date getOpenDate() {
		return openDate;
	}

	/**
	 * @param openDate
	 *            the openDate to set
	 */
	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	/**
	 * @return the openHour
	 */
	public Integer getOpenHour() {
		return openHour;
	}

	/**
	 * @param openHour
	 *            the openHour to set
	 */
	public void setOpenHour(Integer openHour) {
		this.openHour = openHour;
	}

	/**
	 * @return the openMinute
	 */
	public Integer getOpenMinute() {
		return openMinute;
	}

	/**
	 * @param openMinute
	 *            the openMinute to set
	 */
	public void setOpenMinute(Integer openMinute) {
		this.openMinute = openMinute;
	}

	/**
	 * @return the closeDate
	 */
	public Date getCloseDate() {
		return closeDate;
	}

	/**
	 * @param closeDate
	 *            the closeDate to set
	 */
	public void setCloseDate(Date closeDate) {
		this.closeDate = closeDate;
	}

	public Integer getDrOficial() {
		return drOficial;
	}

	public void setDrOficial(Integer drOficial) {
		this.drOficial = drOficial;
	}

	/**
	 * @return the drawFlag
	 */
	public Integer getDrawFlag() {
		return drawFlag;
	}

	/**
	 * @param drawFlag
	 *            the drawFlag to set
	 */
	public void setDrawFlag(Integer drawFlag) {
		this.drawFlag = drawFlag;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @param drawPk
	 *            the drawPk to set
	 */
	public void setDrawPk(DrawPk drawPk) {
		this.drawPk = drawPk;
	}

	public String getAddonResult2() {
		return addonResult2;
	}

	/**
	 * Unlike the other setters, this one takes a parameter named res, but it still just stores it.
	 */
	public void setAddonResult2(String res) {
		addonResult2 = res;
	}

	/**
	 * @return the drwId
	 */
	public Integer getDrwId() {
		return drwId;
	}

	/**
	 * @param drwId
	 *            the drwId to set
	 */
	public void setDrwId(Integer drwId) {
		this.drwId = drwId;
	}

}
