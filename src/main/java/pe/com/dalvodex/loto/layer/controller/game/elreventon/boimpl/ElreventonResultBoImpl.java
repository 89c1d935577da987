/*
 * Fetches the ElreventonList results by handing a fixed result URL to a DAO that this class
 * creates itself. No parameters are passed, so every call reads the same endpoint.
 */
package pe.com.dalvodex.loto.layer.controller.game.elreventon.boimpl;

import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.elreventon.bo.ElreventonResultBo;
import pe.com.dalvodex.loto.layer.model.bean.ElreventonList;
import pe.com.dalvodex.loto.layer.model.dao.ElreventonListDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.ElreventonListDaoImpl;

public class ElreventonResultBoImpl implements ElreventonResultBo {

	ElreventonListDao elreventonListDao = new ElreventonListDaoImpl();
		
	@Override
	public List<ElreventonList> getResults() throws Exception {
		String REST_API = "http://rest.lottery.example/game/elreventon/result";
		return elreventonListDao.getElreventonList(REST_API);
	}
}
