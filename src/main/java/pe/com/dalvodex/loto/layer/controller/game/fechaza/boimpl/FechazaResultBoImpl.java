/*
 * Reads Fechaza draws from the REST service through one DrawDao. getResults calls the getDrawList
 * overload that takes only a URL, and filterResult calls the overload that also takes the map.
 */
package pe.com.dalvodex.loto.layer.controller.game.fechaza.boimpl;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.fechaza.bo.FechazaResultBo;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.dao.DrawDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.DrawDaoImpl;

public class FechazaResultBoImpl implements FechazaResultBo {

	DrawDao drawDao = new DrawDaoImpl();
		
	@Override
	public List<Draw> getResults() throws Exception {
		String REST_API = "http://rest.lottery.example/game/fechaza/result";
		return drawDao.getDrawList(REST_API);
	}

	@Override
	public List<Draw> filterResult(HashMap parameter) throws Exception {
		String REST_API = "http://rest.lottery.example/game/fechaza/result/{date}";
		// The raw map goes to the DAO as is, and {date} is the URL's only placeholder.
		return drawDao.getDrawList(REST_API, parameter);
	}
}
