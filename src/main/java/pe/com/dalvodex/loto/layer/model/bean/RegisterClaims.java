package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;

/**
 * Serializable bean for one entry of the claims book, sent as JSON.
 */
public class RegisterClaims implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private String document;
	private String phone;
	private String email;
	private String product_o_service;
	private String amount;
	private String description;
	private String claim_o_complaint;
	private String detail;
	private String cashOrder;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the document
	 */
	public String getDocument() {
		return document;
	}

	/**
	 * @param document
	 *            the document to set
	 */
	public void setDocument(String document) {
		this.document = document;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the product_o_service
	 */
	public String getProduct_o_service() {
		return product_o_service;
	}

	/**
	 * @param product_o_service
	 *            the product_o_service to set
	 */
	public void setProduct_o_service(String product_o_service) {
		this.product_o_service = product_o_service;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the claim_o_complaint
	 */
	public String getClaim_o_complaint() {
		return claim_o_complaint;
	}

	/**
	 * @param claim_o_complaint
	 *            the claim_o_complaint to set
	 */
	public void setClaim_o_complaint(String claim_o_complaint) {
		this.claim_o_complaint = claim_o_complaint;
	}

	/**
	 * @return the detail
	 */
	public String getDetail() {
		return detail;
	}

	/**
	 * @param detail
	 *            the detail to set
	 */
	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * @return the cashOrder
	 */
	public String getCashOrder() {
		return cashOrder;
	}

	/**
	 * @param cashOrder
	 *            the cashOrder to set
	 */
	public void setCashOrder(String cashOrder) {
		this.cashOrder = cashOrder;
	}

}
