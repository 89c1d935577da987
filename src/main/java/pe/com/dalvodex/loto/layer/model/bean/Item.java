package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean holding the score of an event.
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer localScore;
	private Integer visitorScore;

	/**
	 * @return the localScore
	 */
	public Integer getLocalScore() {
		return localScore;
	}

	/**
	 * @param localScore
	 *            the localScore to set
	 */
	public void setLocalScore(Integer localScore) {
		this.localScore = localScore;
	}

	/**
	 * @return the visitorScore
	 */
	public Integer getVisitorScore() {
		return visitorScore;
	}

	/**
	 * @param visitorScore
	 *            the visitorScore to set
	 */
	public void setVisitorScore(Integer visitorScore) {
		this.visitorScore = visitorScore;
	}

}
