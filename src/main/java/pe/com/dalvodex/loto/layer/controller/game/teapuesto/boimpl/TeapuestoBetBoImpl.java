/*
 * Implements the Te Apuesto betting contract by giving each call a fixed REST endpoint and passing
 * it, along with any parameter map, to an EventDao. Placing a bet skips the DAO: it sends the
 * request through DalvodexUtils and parses the reply itself.
 */
package pe.com.dalvodex.loto.layer.controller.game.teapuesto.boimpl;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo.TeapuestoBetBo;
import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.layer.model.dao.EventDao;
import pe.com.dalvodex.loto.layer.model.daoimpl.EventDaoImpl;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class TeapuestoBetBoImpl implements TeapuestoBetBo{

	/**
	 * Created with each instance and shared by the four query methods; playBet does not use it.
	 */
	EventDao eventDao = new EventDaoImpl();

	@Override
	public List<Event> showMenu() throws Exception {
		String url = "http://rest.lottery.example/game/teapuesto/bet/menu/event";
		return eventDao.getEventList(url);
	}

	@Override
	public List<Event> showMenuHeader() throws Exception {
		String url = "http://rest.lottery.example/game/teapuesto/bet/menu/option";
		// Calls getEventListList rather than getEventList, unlike the other list methods here.
		return eventDao.getEventListList(url);
	}

	@Override
	public List<Event> showBet(HashMap parameter) throws Exception {
		String url = "http://rest.lottery.example/game/teapuesto/bet/event/{date}";
		// The {date} placeholder stays in the URL and the map is passed with it, so callers supply
		// the date under that key.
		return eventDao.getEventList(url, parameter);
	}

	@Override
	public Event filterGame(HashMap parameter) throws Exception {
		String url = "http://rest.lottery.example/game/teapuesto/bet/event/{event}/{draw}/{game}";
		return  eventDao.getEvent(url, parameter);
	}

	@Override
	public DataGenericResult playBet(HashMap parameters) throws Exception {
		String url = "http://rest.lottery.example/game/teapuesto/bet/play/{bet}/{datagenericbet}";
		// Sent as a JSON PUT with the map holding bet and datagenericbet; the raw body is then
		// mapped onto DataGenericResult and cast.
		String result = DalvodexUtils.getResponseBody(url, MediaType.APPLICATION_JSON, HttpMethod.PUT, parameters);
		return (DataGenericResult) DalvodexUtils.toGenericObject(result, DataGenericResult.class);
	}


}
