/*
 * Serializable bean for one client balance record: loaded, previous, new and neoprize amounts, a
 * composite ClientBalancePk key, a date, a phone and a description. Accessors only store and
 * return values, with no validation or computation, so nothing ties newAmount to prevAmount or
 * loadAmount.
 */
package pe.com.dalvodex.loto.layer.model.bean;

import java.io.Serializable;
import java.util.Date;

public class ClientBalance implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable across builds while the field set
     * stays compatible; incompatible field changes need a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Double, so null means unset, and unboxing a null amount throws NullPointerException.
     */
    private Double loadAmount;
    private Double newAmount;
    private Double prevAmount;
    private Double neoprizeAmount;
    private ClientBalancePk id;
    /**
     * The setter stores the Date reference it is given, and the getter returns that same mutable
     * object.
     */
    private Date balanceDate;
    private String clientPhone;
    private String description;

    public Double getLoadAmount() {
        return loadAmount;
    }

    public void setLoadAmount(Double loadAmount) {
        this.loadAmount = loadAmount;
    }

    public Double getNewAmount() {
        return newAmount;
    }

    public void setNewAmount(Double newAmount) {
        this.newAmount = newAmount;
    }

    public Double getPrevAmount() {
        return prevAmount;
    }

    public void setPrevAmount(Double prevAmount) {
        this.prevAmount = prevAmount;
    }

    public Double getNeoprizeAmount() {
        return neoprizeAmount;
    }

    public void setNeoprizeAmount(Double neoprizeAmount) {
        this.neoprizeAmount = neoprizeAmount;
    }

    public ClientBalancePk getId() {
        return id;
    }

    public void setId(ClientBalancePk id) {
        this.id = id;
    }

    public Date getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(Date balanceDate) {
        this.balanceDate = balanceDate;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
