/*
 * Declares the client account operations: reading a client's balance, profile, plays, prizes and
 * account movements, registering a client or their acceptance of terms, collecting a prize,
 * sending a contact message and filing a claim. Every method takes a map of string parameters and
 * may throw any Exception, so callers must handle failures from whatever lies below.
 */
package pe.com.dalvodex.loto.layer.controller.client.bo;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Client;
import pe.com.dalvodex.loto.layer.model.bean.ClientBalance;
import pe.com.dalvodex.loto.layer.model.bean.DataClaimResult;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.PlayList;

public interface ClientBo {

	Client getBalance(HashMap<String, String> parameter) throws Exception;
	Client getMyInfo(HashMap<String, String> parameter) throws Exception;
	List<PlayList> getMyPlay(HashMap<String, String> parameter) throws Exception;
	List<ClientBalance> getCurrentAccount(HashMap<String, String> parameter) throws Exception;
	List<PlayList> getMyPrize(HashMap<String, String> parameter) throws Exception;
	DataGenericResult registerClient(HashMap<String, String> parameter) throws Exception;
	DataGenericResult registerClientTerms(HashMap<String, String> parameter) throws Exception;
	DataGenericResult receivePrize(HashMap<String, String> parameter) throws Exception;
	void sendMail(HashMap<String, String> parameter) throws Exception;
	DataClaimResult registerClaim(HashMap<String, String> parameter) throws Exception;
}
