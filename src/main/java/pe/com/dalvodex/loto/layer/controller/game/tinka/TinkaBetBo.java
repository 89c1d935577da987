/*
 * Gathers the Tinka betting calls, each of which hits one fixed endpoint. Draw lookups go through
 * a DrawDao. Consecutive data, bet placement and sale data are fetched as plain-text bodies
 * through DalvodexUtils and converted to objects. The class holds no state beyond the DAO.
 */
package pe.com.dalvodex.loto.layer.controller.game.tinka;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.TinkaSale;
import pe.com.dalvodex.loto.layer.model.dao.DrawDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawDaoImpl;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class TinkaBetBo  {

	DrawDao drawDao = new DrawDaoImpl();
	
	/**
	 * getLastDraw, getCloseDraw and getPrize differ only in endpoint; each returns a single Draw
	 * from the DAO.
	 */
	public Draw getLastDraw() throws Exception {
		String url = "http://rest.lottery.example/game/tinka/bet/menu/lastdraw";
		return drawDao.getDraw(url);
	}

	public Draw getCloseDraw() throws Exception {
		String url = "http://rest.lottery.example/game/tinka/bet/menu/closedraw";
		return drawDao.getDraw(url);
	}

	public Draw getPrize() throws Exception {
		String url = "http://rest.lottery.example/game/tinka/bet/menu/prize";
		return drawDao.getDraw(url);
	}

	public HashMap [] getConsecutive() throws Exception {
		String url = "http://rest.lottery.example/game/tinka/bet/consecutive";
		String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);
		// An anonymous TypeToken subclass keeps the HashMap[] type at runtime so the body can be
		// converted into an array of maps.
		Type type = new TypeToken<HashMap[]>(){}.getType();
		return  DalvodexUtils.toGenericHashMap(result, type);
	}

	public DataGenericResult playBet(HashMap<String, String> parameters) throws Exception {
		String url = "http://rest.lottery.example/game/tinka/bet/play/{bet}/{datagenericbet}";
		// Logs both map values at error level before the request; the map must hold bet and
		// datagenericbet, the keys named like the URL placeholders.
		Log.e("datagenericbet betbo", parameters.get("datagenericbet"));
		Log.e("bet betbo", parameters.get("bet"));
		String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.PUT, parameters);
		Log.e("RESULT", result);
		return (DataGenericResult) DalvodexUtils.toGenericObject(result, DataGenericResult.class);
	}

	/**
	 * Unlike the other methods here, it declares no checked exception.
	 */
	public TinkaSale getData() {
		String url = "http://rest.lottery.example/game/tinka/bet/datatk";
		String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);	
		return (TinkaSale) DalvodexUtils.toGenericObject(result, TinkaSale.class);
	}
}
