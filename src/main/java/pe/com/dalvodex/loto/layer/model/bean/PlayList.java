package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean for one play row. Field names are upper case, and each accessor name repeats
 * its field name exactly.
 */
public class PlayList implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer GTICKET; // Numero de ticket
	private Date GDATE; // Fecha de Juego
	private Integer GTYPE; // Tipo de Juego
	private String GNAME; // Nombre del Juego
	private Date GFROMDRAWDATE; // Desde la fecha
	/**
	 * The four matrix strings are stored as given. This class checks neither their format nor
	 * which of them are set.
	 */
	private String GMATRIX1;
	private String GMATRIX2;
	private String GMATRIX3;
	private String GMATRIX4;
	/**
	 * GFROMDRAW, GTODRAW and GFROMDRAWDATE are independent fields, and nothing here checks them
	 * against each other.
	 */
	private Integer GTODRAW; // Cantidad de sorteos
	private Integer GAMEID; // Id del juego
	private Integer GFROMDRAW; // Desde el sorteo
	private Double GAMOUNT; // Monto invertido
	/**
	 * The ticket date and GPRIZEDATE are held as String, while the other dates are Date. This
	 * class does no parsing or formatting.
	 */
	private String CT_TICKET_DATE; // Fecha del tiket
	private Integer GSTATUS; // Estado
	private String GPRIZEDATE; // Fecha del premio
	/**
	 * All numeric fields are boxed, so an unset value is null and unboxing it, for example in an
	 * int comparison, throws NullPointerException.
	 */
	private Integer GFREE; // gratis
	private Integer GTWOXONE; // 2 x 1
	private Double GPRIZE; // premio
	private Date GDRDATE; // fecha de salida
	private String GRESULT;

	public Integer getGTICKET() {
		return GTICKET;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this
	 * assignment targets the field even without this.
	 */
	public void setGTICKET(Integer gTICKET) {
		GTICKET = gTICKET;
	}

	/**
	 * @return the GDATE
	 */
	public Date getGDATE() {
		return GDATE;
	}

	/**
	 * @param gDATE
	 *            the GDATE to set
	 */
	public void setGDATE(Date gDATE) {
		GDATE = gDATE;
	}

	/**
	 * @return the GTYPE
	 */
	public Integer getGTYPE() {
		return GTYPE;
	}

	/**
	 * @param gTYPE
	 *            the GTYPE to set
	 */
	public void setGTYPE(Integer gTYPE) {
		GTYPE = gTYPE;
	}

	/**
	 * @return the GNAME
	 */
	public String getGNAME() {
		return GNAME;
	}

	/**
	 * @param gNAME
	 *            the GNAME to set
	 */
	public void setGNAME(String gNAME) {
		GNAME = gNAME;
	}

	/**
	 * @return the GFROMDRAWDATE
	 */
	public Date getGFROMDRAWDATE() {
		return GFROMDRAWDATE;
	}

	/**
	 * @param gFROMDRAWDATE
	 *            the GFROMDRAWDATE to set
	 */
	public void setGFROMDRAWDATE(Date gFROMDRAWDATE) {
		GFROMDRAWDATE = gFROMDRAWDATE;
	}

	/**
	 * @return the gMATRIX1
	 */
	public String getGMATRIX1() {
		return GMATRIX1;
	}

	/**
	 * @param gMATRIX1
	 *            the gMATRIX1 to set
	 */
	public void setGMATRIX1(String gMATRIX1) {
		GMATRIX1 = gMATRIX1;
	}

	/**
	 * @return the gMATRIX2
	 */
	public String getGMATRIX2() {
		return GMATRIX2;
	}

	/**
	 * @param gMATRIX2
	 *            the gMATRIX2 to set
	 */
	public void setGMATRIX2(String gMATRIX2) {
		GMATRIX2 = gMATRIX2;
	}

	/**
	 * @return the gMATRIX3
	 */
	public String getGMATRIX3() {
		return GMATRIX3;
	}

	/**
	 * @param gMATRIX3
	 *            the gMATRIX3 to set
	 */
	public void setGMATRIX3(String gMATRIX3) {
		GMATRIX3 = gMATRIX3;
	}

	/**
	 * @return the gMATRIX4
	 */
	public String getGMATRIX4() {
		return GMATRIX4;
	}

	/**
	 * @param gMATRIX4
	 *            the gMATRIX4 to set
	 */
	public void setGMATRIX4(String gMATRIX4) {
		GMATRIX4 = gMATRIX4;
	}

	/**
	 * @return the gTODRAW
	 */
	public Integer getGTODRAW() {
		return GTODRAW;
	}

	/**
	 * @param gTODRAW
	 *            the gTODRAW to set
	 */
	public void setGTODRAW(Integer gTODRAW) {
		GTODRAW = gTODRAW;
	}

	/**
	 * @return the gAMEID
	 */
	public Integer getGAMEID() {
		return GAMEID;
	}

	/**
	 * @param gAMEID
	 *            the gAMEID to set
	 */
	public void setGAMEID(Integer gAMEID) {
		GAMEID = gAMEID;
	}

	/**
	 * @return the gFROMDRAW
	 */
	public Integer getGFROMDRAW() {
		return GFROMDRAW;
	}

	/**
	 * @param gFROMDRAW
	 *            the gFROMDRAW to set
	 */
	public void setGFROMDRAW(Integer gFROMDRAW) {
		GFROMDRAW = gFROMDRAW;
	}

	/**
	 * @return the gAMOUNT
	 */
	public Double getGAMOUNT() {
		return GAMOUNT;
	}

	/**
	 * @param gAMOUNT
	 *            the gAMOUNT to set
	 */
	public void setGAMOUNT(Double gAMOUNT) {
		GAMOUNT = gAMOUNT;
	}

	/**
	 * @return the cT_TICKET_DATE
	 */
	public String getCT_TICKET_DATE() {
		return CT_TICKET_DATE;
	}

	/**
	 * @param cT_TICKET_DATE
	 *            the cT_TICKET_DATE to set
	 */
	public void setCT_TICKET_DATE(String cT_TICKET_DATE) {
		CT_TICKET_DATE = cT_TICKET_DATE;
	}

	/**
	 * @return the gSTATUS
	 */
	public Integer getGSTATUS() {
		return GSTATUS;
	}

	/**
	 * @param gSTATUS
	 *            the gSTATUS to set
	 */
	public void setGSTATUS(Integer gSTATUS) {
		GSTATUS = gSTATUS;
	}

	/**
	 * @return the gPRIZEDATE
	 */
	public String getGPRIZEDATE() {
		return GPRIZEDATE;
	}

	/**
	 * @param gPRIZEDATE
	 *            the gPRIZEDATE to set
	 */
	public void setGPRIZEDATE(String gPRIZEDATE) {
		GPRIZEDATE = gPRIZEDATE;
	}

	/**
	 * @return the gFREE
	 */
	public Integer getGFREE() {
		return GFREE;
	}

	/**
	 * @param gFREE
	 *            the gFREE to set
	 */
	public void setGFREE(Integer gFREE) {
		GFREE = gFREE;
	}

	/**
	 * @return the gTWOXONE
	 */
	public Integer getGTWOXONE() {
		return GTWOXONE;
	}

	/**
	 * @param gTWOXONE
	 *            the gTWOXONE to set
	 */
	public void setGTWOXONE(Integer gTWOXONE) {
		GTWOXONE = gTWOXONE;
	}

	/**
	 * @return the gPRIZE
	 */
	public Double getGPRIZE() {
		return GPRIZE;
	}

	/**
	 * @param gPRIZE
	 *            the gPRIZE to set
	 */
	public void setGPRIZE(Double gPRIZE) {
		GPRIZE = gPRIZE;
	}

	public Date getGDRDATE() {
		return GDRDATE;
	}

	public void setGDRDATE(Date gDRDATE) {
		GDRDATE = gDRDATE;
	}

	public String getGRESULT() {
		return GRESULT;
	}

	public void setGRESULT(String gRESULT) {
		GRESULT = gRESULT;
	}
}
