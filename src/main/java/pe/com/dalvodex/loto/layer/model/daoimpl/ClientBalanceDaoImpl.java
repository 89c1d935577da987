/*
 * Fetches a client's balance entries with a GET request that carries the caller's parameters, then
 * turns the text body into a typed list.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.ClientBalance;
import pe.com.dalvodex.loto.layer.model.dao.ClientBalanceDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class ClientBalanceDaoImpl implements ClientBalanceDao {
    @Override
    public List<ClientBalance> getCurrentAccount(String url, HashMap<String, String> parameters) throws Exception {
        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, parameters);
        // The anonymous TypeToken subclass keeps the full List<ClientBalance> type, which a plain
        // class literal would lose to erasure, so the parser builds ClientBalance elements instead
        // of untyped maps.
        Type type = new TypeToken<List<ClientBalance>>() {
        }.getType();
        return (List<ClientBalance>) DalvodexUtils.toGenericObject(result, type);
    }
}
