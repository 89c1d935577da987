package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Serializable bean for one Te Apuesto event, with its odds.
 */
public class Event implements Serializable {

	private static final long serialVersionUID = 1L;

	private EventPk eventpk;
	private Integer eventId;
	private Date datePrincipal;
	private Date closeDate;
	private Integer closeHour;
	private Integer closeMinute;
	private String teamLocal;
	private String teamVisitor;
	private Integer minimum;
	private String result;
	private Double unoLoad;
	private Double xLoad;
	private Double dosLoad;
	private Double unoXLoad;
	private Double xDosLoad;
	private Double unoDosLoad;
	private Double halfUnoLoad;
	private Double halfXLoad;
	private Double halfDosLoad;
	private Double halfFullUnoUnoLoad;
	private Double halfFullXUnoLoad;
	private Double halfFullDosUnoLoad;
	private Double halfFullUnoXLoad;
	private Double halfFullXXLoad;
	private Double halfFullDosXLoad;
	private Double halfFullUnoDosLoad;
	private Double halfFullXDosLoad;
	private Double halfFullDosDosLoad;
	private Double lower2;
	private Double ower2;
	private Double sumZeroUnoLoad;
	private Double sumDosTresLoad;
	private Double sumCuatroYMasLoad;
	private Set<Item> teapuestoItems;

	/**
	 * @return the eventpk
	 */
	public EventPk getEventpk() {
		return eventpk;
	}

	/**
	 * @param eventpk
	 *            the eventpk to set
	 */
	public void setEventpk(EventPk eventpk) {
		this.eventpk = eventpk;
	}

	/**
	 * @return the eventId
	 */
	public Integer getEventId() {
		return eventId;
	}

	/**
	 * @param eventId
	 *            the eventId to set
	 */
	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	/**
	 * @return the datePrincipal
	 */
	public Date getDatePrincipal() {
		return datePrincipal;
	}

	/**
	 * @param datePrincipal
	 *            the datePrincipal to set
	 */
	public void setDatePrincipal(Date datePrincipal) {
		this.datePrincipal = datePrincipal;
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
	 * @return the teamLocal
	 */
	public String getTeamLocal() {
		return teamLocal;
	}

	/**
	 * @param teamLocal
	 *            the teamLocal to set
	 */
	public void setTeamLocal(String teamLocal) {
		this.teamLocal = teamLocal;
	}

	/**
	 * @return the teamVisitor
	 */
	public String getTeamVisitor() {
		return teamVisitor;
	}

	/**
	 * @param teamVisitor
	 *            the teamVisitor to set
	 */
	public void setTeamVisitor(String teamVisitor) {
		this.teamVisitor = teamVisitor;
	}

	/**
	 * @return the minimum
	 */
	public Integer getMinimum() {
		return minimum;
	}

	/**
	 * @param minimum
	 *            the minimum to set
	 */
	public void setMinimum(Integer minimum) {
		this.minimum = minimum;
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
	 * @return the unoLoad
	 */
	public Double getUnoLoad() {
		return unoLoad;
	}

	/**
	 * @param unoLoad
	 *            the unoLoad to set
	 */
	public void setUnoLoad(Double unoLoad) {
		this.unoLoad = unoLoad;
	}

	/**
	 * @return the xLoad
	 */
	public Double getxLoad() {
		return xLoad;
	}

	/**
	 * @param xLoad
	 *            the xLoad to set
	 */
	public void setxLoad(Double xLoad) {
		this.xLoad = xLoad;
	}

	/**
	 * @return the dosLoad
	 */
	public Double getDosLoad() {
		return dosLoad;
	}

	/**
	 * @param dosLoad
	 *            the dosLoad to set
	 */
	public void setDosLoad(Double dosLoad) {
		this.dosLoad = dosLoad;
	}

	/**
	 * @return the unoXLoad
	 */
	public Double getUnoXLoad() {
		return unoXLoad;
	}

	/**
	 * @param unoXLoad
	 *            the unoXLoad to set
	 */
	public void setUnoXLoad(Double unoXLoad) {
		this.unoXLoad = unoXLoad;
	}

	/**
	 * @return the xDosLoad
	 */
	public Double getxDosLoad() {
		return xDosLoad;
	}

	/**
	 * @param xDosLoad
	 *            the xDosLoad to set
	 */
	public void setxDosLoad(Double xDosLoad) {
		this.xDosLoad = xDosLoad;
	}

	/**
	 * @return the unoDosLoad
	 */
	public Double getUnoDosLoad() {
		return unoDosLoad;
	}

	/**
	 * @param unoDosLoad
	 *            the unoDosLoad to set
	 */
	public void setUnoDosLoad(Double unoDosLoad) {
		this.unoDosLoad = unoDosLoad;
	}

	/**
	 * @return the halfUnoLoad
	 */
	public Double getHalfUnoLoad() {
		return halfUnoLoad;
	}

	/**
	 * @param halfUnoLoad
	 *            the halfUnoLoad to set
	 */
	public void setHalfUnoLoad(Double halfUnoLoad) {
		this.halfUnoLoad = halfUnoLoad;
	}

	/**
	 * @return the halfXLoad
	 */
	public Double getHalfXLoad() {
		return halfXLoad;
	}

	/**
	 * @param halfXLoad
	 *            the halfXLoad to set
	 */
	public void setHalfXLoad(Double halfXLoad) {
		this.halfXLoad = halfXLoad;
	}

	/**
	 * @return the halfDosLoad
	 */
	public Double getHalfDosLoad() {
		return halfDosLoad;
	}

	/**
	 * @param halfDosLoad
	 *            the halfDosLoad to set
	 */
	public void setHalfDosLoad(Double halfDosLoad) {
		this.halfDosLoad = halfDosLoad;
	}

	/**
	 * @return the halfFullUnoUnoLoad
	 */
	public Double getHalfFullUnoUnoLoad() {
		return halfFullUnoUnoLoad;
	}

	/**
	 * @param halfFullUnoUnoLoad
	 *            the halfFullUnoUnoLoad to set
	 */
	public void setHalfFullUnoUnoLoad(Double halfFullUnoUnoLoad) {
		this.halfFullUnoUnoLoad = halfFullUnoUnoLoad;
	}

	/**
	 * @return the halfFullXUnoLoad
	 */
	public Double getHalfFullXUnoLoad() {
		return halfFullXUnoLoad;
	}

	/**
	 * @param halfFullXUnoLoad
	 *            the halfFullXUnoLoad to set
	 */
	public void setHalfFullXUnoLoad(Double halfFullXUnoLoad) {
		this.halfFullXUnoLoad = halfFullXUnoLoad;
	}

	/**
	 * @return the halfFullDosUnoLoad
	 */
	public Double getHalfFullDosUnoLoad() {
		return halfFullDosUnoLoad;
	}

	/**
	 * @param halfFullDosUnoLoad
	 *            the halfFullDosUnoLoad to set
	 */
	public void setHalfFullDosUnoLoad(Double halfFullDosUnoLoad) {
		this.halfFullDosUnoLoad = halfFullDosUnoLoad;
	}

	/**
	 * @return the halfFullUnoXLoad
	 */
	public Double getHalfFullUnoXLoad() {
		return halfFullUnoXLoad;
	}

	/**
	 * @param halfFullUnoXLoad
	 *            the halfFullUnoXLoad to set
	 */
	public void setHalfFullUnoXLoad(Double halfFullUnoXLoad) {
		this.halfFullUnoXLoad = halfFullUnoXLoad;
	}

	/**
	 * @return the halfFullXXLoad
	 */
	public Double getHalfFullXXLoad() {
		return halfFullXXLoad;
	}

	/**
	 * @param halfFullXXLoad
	 *            the halfFullXXLoad to set
	 */
	public void setHalfFullXXLoad(Double halfFullXXLoad) {
		this.halfFullXXLoad = halfFullXXLoad;
	}

	/**
	 * @return the halfFullDosXLoad
	 */
	public Double getHalfFullDosXLoad() {
		return halfFullDosXLoad;
	}

	/**
	 * @param halfFullDosXLoad
	 *            the halfFullDosXLoad to set
	 */
	public void setHalfFullDosXLoad(Double halfFullDosXLoad) {
		this.halfFullDosXLoad = halfFullDosXLoad;
	}

	/**
	 * @return the halfFullUnoDosLoad
	 */
	public Double getHalfFullUnoDosLoad() {
		return halfFullUnoDosLoad;
	}

	/**
	 * @param halfFullUnoDosLoad
	 *            the halfFullUnoDosLoad to set
	 */
	public void setHalfFullUnoDosLoad(Double halfFullUnoDosLoad) {
		this.halfFullUnoDosLoad = halfFullUnoDosLoad;
	}

	/**
	 * @return the halfFullXDosLoad
	 */
	public Double getHalfFullXDosLoad() {
		return halfFullXDosLoad;
	}

	/**
	 * @param halfFullXDosLoad
	 *            the halfFullXDosLoad to set
	 */
	public void setHalfFullXDosLoad(Double halfFullXDosLoad) {
		this.halfFullXDosLoad = halfFullXDosLoad;
	}

	/**
	 * @return the halfFullDosDosLoad
	 */
	public Double getHalfFullDosDosLoad() {
		return halfFullDosDosLoad;
	}

	/**
	 * @param halfFullDosDosLoad
	 *            the halfFullDosDosLoad to set
	 */
	public void setHalfFullDosDosLoad(Double halfFullDosDosLoad) {
		this.halfFullDosDosLoad = halfFullDosDosLoad;
	}

	/**
	 * @return the lower2
	 */
	public Double getLower2() {
		return lower2;
	}

	/**
	 * @param lower2
	 *            the lower2 to set
	 */
	public void setLower2(Double lower2) {
		this.lower2 = lower2;
	}

	/**
	 * @return the ower2
	 */
	public Double getOwer2() {
		return ower2;
	}

	/**
	 * @param ower2
	 *            the ower2 to set
	 */
	public void setOwer2(Double ower2) {
		this.ower2 = ower2;
	}

	/**
	 * @return the sumZeroUnoLoad
	 */
	public Double getSumZeroUnoLoad() {
		return sumZeroUnoLoad;
	}

	/**
	 * @param sumZeroUnoLoad
	 *            the sumZeroUnoLoad to set
	 */
	public void setSumZeroUnoLoad(Double sumZeroUnoLoad) {
		this.sumZeroUnoLoad = sumZeroUnoLoad;
	}

	/**
	 * @return the sumDosTresLoad
	 */
	public Double getSumDosTresLoad() {
		return sumDosTresLoad;
	}

	/**
	 * @param sumDosTresLoad
	 *            the sumDosTresLoad to set
	 */
	public void setSumDosTresLoad(Double sumDosTresLoad) {
		this.sumDosTresLoad = sumDosTresLoad;
	}

	/**
	 * @return the sumCuatroYMasLoad
	 */
	public Double getSumCuatroYMasLoad() {
		return sumCuatroYMasLoad;
	}

	/**
	 * @param sumCuatroYMasLoad
	 *            the sumCuatroYMasLoad to set
	 */
	public void setSumCuatroYMasLoad(Double sumCuatroYMasLoad) {
		this.sumCuatroYMasLoad = sumCuatroYMasLoad;
	}

	/**
	 * @return the teapuestoItems
	 */
	public Set<Item> getTeapuestoItems() {
		return teapuestoItems;
	}

	/**
	 * @param teapuestoItems
	 *            the teapuestoItems to set
	 */
	public void setTeapuestoItems(Set<Item> teapuestoItems) {
		this.teapuestoItems = teapuestoItems;
	}

}
