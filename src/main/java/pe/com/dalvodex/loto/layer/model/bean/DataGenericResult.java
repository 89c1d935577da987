package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean holding the outcome of a server operation: a status flag and a message.
 */
public class DataGenericResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean status;
	private String message;

	/**
	 * @return the status
	 */
	public boolean getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

}
