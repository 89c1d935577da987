package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable key of a draw.
 */
public class DrawPk implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer drawId;

	/**
	 * @return the drawId
	 */
	public Integer getDrawId() {
		return drawId;
	}

	/**
	 * @param drawId
	 *            the drawId to set
	 */
	public void setDrawId(Integer drawId) {
		this.drawId = drawId;
	}

}
