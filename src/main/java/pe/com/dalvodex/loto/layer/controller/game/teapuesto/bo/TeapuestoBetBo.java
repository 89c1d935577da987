/*
 * Contract for the Te Apuesto betting calls: menu events, option headers, events chosen by
 * parameters, one filtered event, and placing a bet that returns a result object.
 */
package pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Event;

public interface TeapuestoBetBo {

	public List<Event> showMenu() throws Exception;

	public List<Event> showMenuHeader() throws Exception;

	public List<Event> showBet(HashMap parameter) throws Exception;

	public Event filterGame(HashMap parameter) throws Exception;

	public DataGenericResult playBet(HashMap parameters) throws Exception;
	
}
