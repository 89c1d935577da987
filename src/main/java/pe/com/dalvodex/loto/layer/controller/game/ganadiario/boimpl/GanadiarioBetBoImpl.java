/*
 * Serves Ganadiario betting from the REST service. The two draw reads go through a DrawDao, while
 * the consecutive list, the bet and the sale data are fetched with DalvodexUtils.getResponseBody
 * and parsed from the plain-text body. Only playBet sends a parameter map; the other calls pass
 * null because their URLs have no placeholders.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioBetBo;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.GanadiarioSale;
import pe.com.dalvodex.loto.layer.model.dao.DrawDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawDaoImpl;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class GanadiarioBetBoImpl implements GanadiarioBetBo {

	DrawDao drawDao = new DrawDaoImpl();
	
	@Override
	public Draw getLastDraw() throws Exception {
		String REST_API = "http://rest.lottery.example/game/ganadiario/bet/lastdraw";
		// getLastDraw and getDraw make the same DAO call and differ only in endpoint, lastdraw
		// here and draw below.
		return drawDao.getDraw(REST_API);
	}
	
	@Override
	public Draw getDraw() throws Exception {
		String REST_API = "http://rest.lottery.example/game/ganadiario/bet/draw";
		return drawDao.getDraw(REST_API);
	}
	
	@Override
	public HashMap[] getConsecutive() throws Exception {
		String REST_API = "http://rest.lottery.example/game/ganadiario/bet/consecutive";
		String result = DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.GET, null);
		
		// The anonymous TypeToken subclass captures HashMap[] as a runtime Type for the parser;
		// the maps are raw, so callers must cast their keys and values.
		Type type = new TypeToken<HashMap[]>(){}.getType();
		return DalvodexUtils.toGenericHashMap(result, type);
	}
	
	@Override
	public DataGenericResult playBet(HashMap<String, String> parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/game/ganadiario/bet/play/{bet}/{datagenericbet}";
		
		String result = DalvodexUtils.getResponseBody(REST_API, 
				MediaType.TEXT_PLAIN, HttpMethod.PUT, parameter);
		
		return (DataGenericResult) DalvodexUtils.
				toGenericObject(result, DataGenericResult.class);
	}
	
	@Override
	public GanadiarioSale getData() {
		String REST_API = "http://rest.lottery.example/game/ganadiario/bet/datagd";
		
		String result = DalvodexUtils.getResponseBody(REST_API,
				MediaType.TEXT_PLAIN, HttpMethod.GET, null);
		
		return (GanadiarioSale) DalvodexUtils.
				toGenericObject(result, GanadiarioSale.class);
	}
}
