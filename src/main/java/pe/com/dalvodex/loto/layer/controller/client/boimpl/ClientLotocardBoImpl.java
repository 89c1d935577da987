/*
 * Loads a lotocard by POSTing the parameter map to the service's lotocard endpoint, whose URL has
 * a {datageneric} placeholder, and parses the plain-text reply into a DataGenericResult.
 */
package pe.com.dalvodex.loto.layer.controller.client.boimpl;

import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.controller.client.bo.ClientLotocardBo;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class ClientLotocardBoImpl implements ClientLotocardBo {

	@Override
	public DataGenericResult loadLotocard(HashMap<String, String> parameter) throws Exception {
		
		String REST_API = "http://rest.lottery.example/client/lotocard/{datageneric}";
		
		// Shares the /client/lotocard/ path with ClientBoImpl.getBalance, which reads it by GET.
		String result = DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.POST, parameter);
		
		return (DataGenericResult) DalvodexUtils.toGenericObject(result, DataGenericResult.class);
	}
}
