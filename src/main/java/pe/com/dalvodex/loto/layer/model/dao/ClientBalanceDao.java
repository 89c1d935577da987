/*
 * Declares the lookup that turns a request URL and its query parameters into a list of client
 * balance entries.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.ClientBalance;

public interface ClientBalanceDao {

    List<ClientBalance> getCurrentAccount(String url,HashMap<String, String> parameters) throws Exception;
}
