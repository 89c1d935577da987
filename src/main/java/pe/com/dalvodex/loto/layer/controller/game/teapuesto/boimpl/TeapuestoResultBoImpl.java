/*
 * Implements Te Apuesto result lookups by passing fixed endpoints to an EventDao. One call fetches
 * the whole result list; the other narrows it by a {date} placeholder whose value comes from the
 * parameter map.
 */
package pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoResultBo;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.layer.model.dao.EventDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.EventDaoImpl;

public class TeapuestoResultBoImpl implements TeapuestoResultBo{

	/**
	 * Own DAO instance, separate from the one in the betting implementation.
	 */
	EventDao eventDao = new EventDaoImpl();

	@Override
	public List<Event> getResults() throws Exception {
		String url = "http://rest.lottery.example/game/teapuesto/result";
		return eventDao.getEventList(url);
	}

	@Override
	public List<Event> filterResult(HashMap parameter) throws Exception {
		String url = "http://rest.lottery.example/game/teapuesto/result/{date}";
		return eventDao.getEventList(url, parameter);
	}

}
