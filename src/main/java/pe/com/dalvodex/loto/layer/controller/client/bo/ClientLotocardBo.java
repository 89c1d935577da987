/*
 * Declares one operation that loads a lotocard from a map of string parameters and returns a
 * generic result.
 */
package pe.com.dalvodex.loto.layer.controller.client.bo;

import java.util.HashMap;

import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;

public interface ClientLotocardBo {
	
	DataGenericResult loadLotocard(HashMap<String, String> parameter) throws Exception;
}
