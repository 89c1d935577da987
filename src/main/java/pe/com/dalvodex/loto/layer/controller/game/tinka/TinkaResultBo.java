/*
 * Fetches the list of Tinka results from one fixed endpoint through a TinkaListDao created with
 * each instance, with no parameters.
 */
package pe.com.dalvodex.loto.layer.controller.game.tinka;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.TinkaList;
import pe.com.dalvodex.loto.layer.model.dao.TinkaListDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.TinkaListDaoImpl;

public class TinkaResultBo {
	
	TinkaListDao tinkaListDao = new TinkaListDaoImpl();
	
	public List<TinkaList> getResults() throws Exception {
		String url = "http://rest.lottery.example/game/tinka/result";
		return tinkaListDao.getTinkaList(url);
	}

}
