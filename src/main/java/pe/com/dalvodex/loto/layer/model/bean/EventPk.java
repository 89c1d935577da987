package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable key of a Te Apuesto event.
 */
public class EventPk implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer event;
	private Integer draw;
	private Integer game;

	/**
	 * @return the event
	 */
	public Integer getEvent() {
		return event;
	}

	/**
	 * @param event
	 *            the event to set
	 */
	public void setEvent(Integer event) {
		this.event = event;
	}

	/**
	 * @return the draw
	 */
	public Integer getDraw() {
		return draw;
	}

	/**
	 * @param draw
	 *            the draw to set
	 */
	public void setDraw(Integer draw) {
		this.draw = draw;
	}

	/**
	 * @return the game
	 */
	public Integer getGame() {
		return game;
	}

	/**
	 * @param game
	 *            the game to set
	 */
	public void setGame(Integer game) {
		this.game = game;
	}

}
