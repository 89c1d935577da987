/*
 * Fetches the Ganadiario results by handing a fixed URL to a GanadiarioListDao that this class
 * creates itself. The DAO makes the request and builds the list, and no parameters are sent.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganadiario.boimpl;

import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo.GanadiarioResultBo;
import pe.com.dalvodex.loto.layer.model.bean.GanadiarioList;
import pe.com.dalvodex.loto.layer.model.dao.GanadiarioListDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.GanadiarioListDaoImpl;

public class GanadiarioResultBoImpl implements GanadiarioResultBo {

	GanadiarioListDao ganadiarioListDao = new GanadiarioListDaoImpl();
		
	@Override
	public List<GanadiarioList> getResults() throws Exception {
		String REST_API = "http://rest.lottery.example/game/ganadiario/result";
		return ganadiarioListDao.getGanadiarioList(REST_API);
	}
}
