package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean for one match of a Ganagol draw.
 */
public class DrawItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private DrawPk drawpk;
	private Integer drwId;
	private String cupName;
	private String localName;
	private String visitorName;
	private String localScore;
	private String visitorScore;
	private String result;

	/**
	 * @return the drawpk
	 */
	public DrawPk getDrawpk() {
		return drawpk;
	}

	/**
	 * @param drawpk
	 *            the drawpk to set
	 */
	public void setDrawpk(DrawPk drawpk) {
		this.drawpk = drawpk;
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

	/**
	 * @return the cupName
	 */
	public String getCupName() {
		return cupName;
	}

	/**
	 * @param cupName
	 *            the cupName to set
	 */
	public void setCupName(String cupName) {
		this.cupName = cupName;
	}

	/**
	 * @return the localName
	 */
	public String getLocalName() {
		return localName;
	}

	/**
	 * @param localName
	 *            the localName to set
	 */
	public void setLocalName(String localName) {
		this.localName = localName;
	}

	/**
	 * @return the visitorName
	 */
	public String getVisitorName() {
		return visitorName;
	}

	/**
	 * @param visitorName
	 *            the visitorName to set
	 */
	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

	/**
	 * @return the localScore
	 */
	public String getLocalScore() {
		return localScore;
	}

	/**
	 * @param localScore
	 *            the localScore to set
	 */
	public void setLocalScore(String localScore) {
		this.localScore = localScore;
	}

	/**
	 * @return the visitorScore
	 */
	public String getVisitorScore() {
		return visitorScore;
	}

	/**
	 * @param visitorScore
	 *            the visitorScore to set
	 */
	public void setVisitorScore(String visitorScore) {
		this.visitorScore = visitorScore;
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
